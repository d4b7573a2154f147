/*
 * Opens the screen for a tapped device. invoke stores the device MAC in the fragment's lastMessage
 * and prepares a shared-element transition on the device image. It then picks a record activity
 * and a global packet size from moduleName. For the k7s model it loads or creates the user setting
 * for that MAC and routes to the child game page, passing the device and the setting as JSON. Any
 * other model starts the chosen record activity with the MAC and nickname as extras.
 */
package com.veltaro.fairywill.module_home.fragment

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.createUserSetting
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity

/** 设备点击：进入对应的设备记录页，或跳转儿童游戏页。 */
internal class DeviceClickAction(
    private val fragment: HomeFragment,
    private val bleDevice: DeviceDto,
    private val img: android.widget.ImageView
) : () -> Unit {
    override fun invoke() {
        // lastMessage is set first because both branches read it back as the MAC.
        fragment.lastMessage = bleDevice.mac
        val lastNickName = bleDevice.nickname
        var compat: ActivityOptionsCompat? = null
        val context = fragment.mContext
        if (context != null) {
            // The transition is built only when mContext is set, and that context is cast to
            // Activity. Without a context, no options bundle is passed.
            compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, img, "optionsImg")
        }
        val nextActivityIntent: Intent = when (bleDevice.moduleName) {
            ConstantUtil.p30Model, ConstantUtil.s2Model -> Intent().setClassName(fragment.requireContext(), "com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity")
            ConstantUtil.s3Model -> Intent().setClassName(fragment.requireContext(), "com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3MainActivity")
            else -> Intent(fragment.context, DeviceRecordMainActivity::class.java)
        }
        when (bleDevice.moduleName) {
            // packetSize is a global shared value: p30 and s2 give 1, s3 gives 2, and every other
            // model gives 3, including k7s.
            ConstantUtil.p30Model, ConstantUtil.s2Model -> ConstantUtil.packetSize = 1
            ConstantUtil.s3Model -> ConstantUtil.packetSize = 2
            else -> ConstantUtil.packetSize = 3
        }
        if (bleDevice.moduleName == ConstantUtil.k7sModel) {
            ConstantUtil.sending = true
            fragment.rxLifeScope.launch {
                val model = fragment.homeDbViewModelOf()
                val s = fragment.lastMessage
                var dto = model.queryUserSetting(s)
                // When no setting exists for this MAC, a new one is created and saved before
                // navigation, so later visits find it stored.
                if (dto == null) {
                    dto = createUserSetting(fragment.lastMessage)
                    fragment.homeDbViewModelOf().saveUserSetting(dto)
                }
                ARouter.getInstance().build("/module_child/ui/ChildGameActivity.java")
                    .withString("deviceStr", GsonUtils.toJson(bleDevice))
                    .withString("settingInfoStr", GsonUtils.toJson(dto))
                    .navigation()
            }
        } else {
            nextActivityIntent.putExtra("nowMac", fragment.lastMessage)
            nextActivityIntent.putExtra("nickName", lastNickName)
            fragment.mContext?.let { ci ->
                ContextCompat.startActivity(ci, nextActivityIntent, compat?.toBundle())
            }
        }
    }
}
