/*
 * Application subclass that initialises ARouter in onCreate, right after the base class's own
 * onCreate has run.
 */
package com.veltaro.fairywill.module_mine;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvedor.lib_base.config.BaseApplication;

public class App_mine extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
    }

    public final void initRouter() {
        ARouter.init(this);// 尽可能早，推荐在Application中初始化
    }

}
