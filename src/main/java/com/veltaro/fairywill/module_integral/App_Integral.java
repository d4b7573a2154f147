/*
 * Application class that first runs the base class's onCreate and then initialises ARouter with
 * itself, so route lookups are ready before any screen uses them.
 */
package com.veltaro.fairywill.module_integral;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvedor.lib_base.config.BaseApplication;

public class App_Integral extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
    }

    public final void initRouter() {
        ARouter.init(this);
    }
}
