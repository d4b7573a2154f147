/*
 * Starts the launch intent only when this activity is its task's root, meaning no app screen sits
 * beneath it. In every case it then finishes itself.
 */
package com.veltaro.fairywill.module_home.activity

import android.app.Activity
import android.os.Bundle

/**
 * The firmware update notification's target (DfuService): brings the app back to the front.
 */
class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        }
        finish()
    }
}
