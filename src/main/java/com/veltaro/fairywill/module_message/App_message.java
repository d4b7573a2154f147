/*
 * Brings up the ARouter routing library once the application process starts, right after the base
 * application's own setup has run.
 */
package com.veltaro.fairywill.module_message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvedor.lib_base.config.BaseApplication;

public class App_message extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
    }

    public final void initRouter() {
        ARouter.init(this);
    }
}
