/*
 * Application subclass that initialises ARouter with itself right after the base application's
 * startup.
 */
package com.veltaro.fairywill.module_home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvedor.lib_base.config.BaseApplication;

public class App_home extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        initRouter();
    }

    public final void initRouter(){
        ARouter.init(this);
    }
}
