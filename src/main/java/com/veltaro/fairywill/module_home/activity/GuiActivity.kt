/*
 * A pass-through screen: on create it opens the main screen through ARouter, copying its own
 * isLead extra (false when absent) under the same key. It then finishes at once, so it does not
 * stay in the back stack.
 */
package com.veltaro.fairywill.module_home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/** 引导页: the launcher's guide (gotoGuide) leads on to the main screen with the isLead it was given. */
@Route(path = "/module_home/ui/setting/GuiActivity.java")
class GuiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().build("/fairymain/ui/splash/MainActivity.java")
            .withBoolean("isLead", intent.getBooleanExtra("isLead", false)).navigation()
        finish()
    }
}
