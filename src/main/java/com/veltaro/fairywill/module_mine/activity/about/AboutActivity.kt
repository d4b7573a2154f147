/*
 * Shows the about screen and its settings. Three rows each open BrushWebActivity with a Bundle
 * holding a "title" string resource and a "web_url" document address, where the type query
 * parameter picks the document and lang carries the current language code. A switch mirrors
 * UserSettings.Account.isUserPrivacy: initObserver loads the stored value into it, and user clicks
 * write it back. A label shows the package version name.
 */
package com.veltaro.fairywill.module_mine.activity.about

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.clickWithInterval
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity
import com.veltaro.fairywill.module_mine.databinding.MineActivityAboutBinding
import kotlinx.android.synthetic.main.mine_activity_about.*

/**
 *
 *
 * 描述: 关于
 */
@Route(path = "/module_mine/ui/splash/AboutActivity.java")
class AboutActivity : BaseViewBingActivity<MineActivityAboutBinding>() {
    override fun getViewModel(): BaseViewModel? = null

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        // The three document rows differ only in their title resource and the type value in the
        // URL. For a language code such as en, this row's URL ends in type=PrivacySetting&lang=en.
        policy_setting_rl.clickWithInterval {
            val bundle = Bundle()
            bundle.putString("title", resources.getString(R.string.mine_about_txt_2))
            val lang = getLanguageCode()
            // The language code is appended as it is, with no URL encoding, and it is read on each
            // click, so a language change takes effect on the next tap.
            bundle.putString("web_url", "http://api.service.example/documentApi/getDocument?type=PrivacySetting&lang=" + lang)
            startActivity(Intent(this@AboutActivity, BrushWebActivity::class.java).putExtras(bundle))
        }

        agree_rl.clickWithInterval {
            val bundle = Bundle()
            bundle.putString("title", resources.getString(R.string.mine_about_txt_4))
            val lang = getLanguageCode()
            bundle.putString(
                "web_url",
                "http://api.service.example/documentApi/getDocument?type=ServiceAgreement&lang=" + lang
            )
            startActivity(Intent(this@AboutActivity, BrushWebActivity::class.java).putExtras(bundle))
        }

        policy_rl.clickWithInterval {
            val bundle = Bundle()
            bundle.putString("title", resources.getString(R.string.mine_about_txt_5))
            val lang = getLanguageCode()
            bundle.putString(
                    "web_url",
                    "http://api.service.example/documentApi/getDocument?type=PrivacyPolicy&lang=" + lang
            )
            startActivity(Intent(this@AboutActivity, BrushWebActivity::class.java).putExtras(bundle))
        }

        upload_rl.setOnClickListener {

        }
        // A click listener runs after the switch has toggled, so isChecked is already the new
        // state. Setting isChecked in code does not fire it, so only user taps write the setting.
        clean_sb.setOnClickListener {
            UserSettings.Account.isUserPrivacy = clean_sb.isChecked
        }
        // Because of the safe call, a null package info makes the label read "v null".
        version_tv.text = "v "+getPackageInfo2(this)?.versionName
    }

    override fun initObserver() {
        super.initObserver()
        // Setting isChecked here does not call the click listener, so loading the stored value
        // does not write it back.
        clean_sb.isChecked = UserSettings.Account.isUserPrivacy
    }

    override fun inflateBinding() = MineActivityAboutBinding.inflate(
        layoutInflater
    )

}
