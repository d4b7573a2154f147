/*
 * Initializes ARouter with the given Application when constructed, and keeps that Application so
 * initToast can later set up ToastUtils.
 */
package com.telvedor.lib_base.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;

public class BaseAppDeletage {

    public Application application;

    public BaseAppDeletage(Application application) {
        ARouter.init(application);
        this.application = application;
    }

    public void initToast() {
        ToastUtils.init(application);
    }

}
