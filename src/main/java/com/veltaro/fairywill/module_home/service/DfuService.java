/*
 * Runs firmware-update transfers by extending the DFU library's base service, naming the activity
 * its notification opens and reporting debug mode as on.
 */
package com.veltaro.fairywill.module_home.service;

import android.app.Activity;

import com.veltaro.fairywill.module_home.activity.NotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    public Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
