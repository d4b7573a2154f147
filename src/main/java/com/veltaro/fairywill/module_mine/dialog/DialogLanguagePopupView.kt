/*
 * A bottom popup that lets the user pick the app language from two rows and apply it. onCreate
 * works out which row is current, marks it in the adapter and wires up row taps and the save
 * button. Tapping a row only moves the highlight. Save dismisses the popup and asks
 * LanguagesManager to switch the locale. If that reports a change, it stores the index,
 * disconnects every BLE device and relaunches the main screen in a fresh task. Index 0 means
 * English and 1 means Chinese throughout.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.language.LanguagesPreferences
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.dialog.adapter.LanguageAdapter
import java.util.Locale

class DialogLanguagePopupView(context: Context) : BottomPopupView(context) {

    /**
     * Filled in onCreate from the cus_language2 array, so the array's row order must match the 0 =
     * English, 1 = Chinese mapping that applyLanguage relies on.
     */
    var durationList: List<String> = ArrayList()
    var mAdapter: LanguageAdapter

    init {
        mAdapter = LanguageAdapter(context)
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()
        durationList = resources.getStringArray(R.array.cus_language2).toList()
        val curLanguage = UserSettings.Account.language
        // A stored -1 means no choice has been saved yet, so it is derived from the saved app
        // locale and written back. For example, "en" stores 0, while "zh" or any other language
        // stores 1.
        val selectLanguage = if (curLanguage == -1) {
            val language = LanguagesPreferences.with(context).getAppLanguage()
            if (language.language == Locale.ENGLISH.language){
                UserSettings.Account.language = 0
                0
            }else if (language.language == Locale.CHINESE.language){
                UserSettings.Account.language = 1
                1
            }else {
                UserSettings.Account.language = 1
                1
            }
        } else {
            // Any stored value other than 0 selects the Chinese row.
            if (UserSettings.Account.language == 0) 0 else 1
        }
        findViewById<RecyclerView>(R.id.data_rv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.data_rv).adapter = mAdapter
        // Set before setList so the first bind of the rows already shows the highlight.
        mAdapter.selectedPosition = selectLanguage
        mAdapter.setList(durationList)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onLanguageItemClick(adapter, view, position)
        }

        findViewById<ShadowLayout>(R.id.save_sl).setOnClickListener {
            onSaveClick(it)
        }
    }

    fun onLanguageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the highlight moves here, and nothing is persisted until save; notifyDataSetChanged
        // rebinds every row so the old highlight clears.
        mAdapter.selectedPosition = position
        mAdapter.notifyDataSetChanged()
    }

    fun onSaveClick(view: View?) {
        dismiss()
        applyLanguage()
    }

    private fun applyLanguage() {
        // The Boolean from setAppLanguage decides whether to restart. A position outside 0 and 1
        // counts as a change but maps to no locale.
        val changeLanguage = when (mAdapter.selectedPosition) {
            0 -> LanguagesManager.setAppLanguage(context, Locale.ENGLISH)
            1 -> LanguagesManager.setAppLanguage(context, Locale.CHINESE)
            else -> true
        }
        if (changeLanguage) {
            restartApp()
        }
    }

    private fun restartApp() {
        // The index is stored only on the restart path, after the locale call has reported a
        // change.
        when (mAdapter.selectedPosition) {
            0 -> UserSettings.Account.language = 0
            1 -> UserSettings.Account.language = 1
       }
        //断开所有连接
        BleManager.getInstance().disconnectAllDevice()

        //启动首页
        val intent = Intent(context, ConstantUtil.mainClass)
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
        // existing stack so every screen is rebuilt in the new language.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_language
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
