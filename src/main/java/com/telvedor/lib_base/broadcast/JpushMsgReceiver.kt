/*
 * Handles taps on JPush notifications. On a tap, the activity stack is searched for one of the
 * brushing or record screens. If one is open, the app's launch intent is started to bring its task
 * forward. Otherwise the main screen opens through ARouter and detailId is posted on the "msg"
 * LiveBus channel.
 */
package com.telvedor.lib_base.broadcast

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.GsonUtils

class JpushMsgReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {

    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        var isRunning = false
        // Matching is by substring of localClassName, and the first match ends the loop.
        for (activity:Activity in AppManager.activityStack) {
            if (activity.localClassName.contains("BrushOnLineActivity") ||
                activity.localClassName.contains("BrushOnLinePActivity") ||
                activity.localClassName.contains("BrushOnlineS3Activity") ||
                activity.localClassName.contains("DeviceRecordMainActivity") ||
                activity.localClassName.contains("DeviceRecordPMainActivity") ||
                activity.localClassName.contains("DeviceRecordS3MainActivity")) {
                isRunning = true
                // The !! throws if the package has no launch intent.
                val intent:Intent = context.packageManager.getLaunchIntentForPackage("com.veltaro.ispruz")!!
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                context.startActivity(intent)
                break
            }

        }
        if (!isRunning) {
            val map = GsonUtils.GsonToMaps(message.notificationExtras);
            // Empty extras take the else branch, which posts the string "null" instead of a
            // detailId.
            if (map.isNotEmpty()) {
                val detailId:String? = map["detailId"] as String?
                val noticeType:String? = map["noticeType"] as String?
                val arouter = ARouter.getInstance().build("/fairymain/ui/splash/MainActivity.java")
                arouter.navigation()
                // detailId is null here if the extras lack that key.
                LiveBus.getDefault().postKt("msg",detailId)
            } else {
                val arouter = ARouter.getInstance().build("/fairymain/ui/splash/MainActivity.java")
                arouter.navigation()
                LiveBus.getDefault().postKt("msg","null")
            }
        }
    }
}
