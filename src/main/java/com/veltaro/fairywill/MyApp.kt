/*
 * Application subclass that sets the app up at process start. attachBaseContext swaps in a
 * language-aware base context and installs MultiDex. onCreate then registers routes, stores the
 * instance, starts third-party SDKs, queues startup tasks on TaskDispatcher, sets the global
 * Sandwich response operator and, on Android 8.0 and later, creates three notification channels.
 */
package com.veltaro.fairywill

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.facebook.FacebookSdk
import com.telvedor.lib_base.config.BaseApplication
import com.telvedor.lib_base.language.LanguagesManager
import com.hjq.toast.ToastUtils
import com.skydoves.sandwich.SandwichInitializer
import com.veltaro.fairywill.task.InitBaseTask
import com.veltaro.fairywill.task.InitKoInTask
import com.veltaro.fairywill.task.InitLiveEventBusTask
import com.veltaro.fairywill.task.InitNetWorkTask
import com.veltaro.fairywill.task.InitSmartRefreshLayoutTask
import com.veltaro.fairywill.task.InitCrashTask
import com.veltaro.fairywill.arouter.RouteTable

import no.nordicsemi.android.dfu.DfuServiceInitiator

import org.ixnorix.lib_domain.GlobalResponseOperator
import org.ixnorix.lib_net.starter.TaskDispatcher

class MyApp : BaseApplication() {


    companion object {
        /**
         * Stays null until onCreate has run past super.onCreate; nothing shown ever clears it.
         */
        var instance : MyApp? = null

    }

    /**
     *  Connected devices notification channel id.
     */
    val connectedDeviceChannelId = "connected_device_channel"

    /**
     *  File saved notification channel id.
     */
    val fileSavedChannelId = "file_saved_channel"

    /**
     *  Proximity notification channel id.
     */
    val proximityWarningsChannelId = "proximity_warnings_channel"

    /**
     * The base is wrapped by LanguagesManager before super, so every resource lookup through this
     * application uses that wrapped context; MultiDex.install comes after super because it needs
     * the attached base context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguagesManager.attach(base))
        MultiDex.install(this)
    }

    override fun onCreate() {
        // The base application starts ARouter, which needs the route table as it starts.
        RouteTable.register()
        super.onCreate()

        // Set only after super.onCreate, so anything reading instance during the base class's
        // startup sees null.
        instance = this

        FacebookSdk.sdkInitialize(this)
        FacebookSdk.setIsDebugEnabled(true)

        ARouter.init(this)
        Aria.init(this)
        ToastUtils.init(this)
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)

        // The dispatcher is initialised with the application before an instance is created; tasks
        // are added in this order and handed over by start().
        TaskDispatcher.init(this)
        TaskDispatcher.createInstance()
                .addTask(InitKoInTask())
                .addTask(InitLiveEventBusTask())
                .addTask(InitBaseTask())
                .addTask(InitNetWorkTask())
                .addTask(InitSmartRefreshLayoutTask())
                .addTask(InitCrashTask())
                .start()
        // Stored in a shared static slot on SandwichInitializer, so this single operator serves
        // every Sandwich response in the app.
        SandwichInitializer.sandwichOperator = GlobalResponseOperator<Any>(this);

        LanguagesManager.init(this)

        // NotificationChannel exists only from API 26; on older devices no channels are created
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this)

            // Connected Devices notification channel
            val nc1 = NotificationChannel(connectedDeviceChannelId,
                    getString(R.string.channel_connected_devices_title),
                    NotificationManager.IMPORTANCE_LOW)
            nc1.description = getString(R.string.channel_connected_devices_description)
            nc1.setShowBadge(false)
            nc1.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // Files saved notification channel
            val nc2 = NotificationChannel(fileSavedChannelId, getString(R.string.channel_files_title), NotificationManager.IMPORTANCE_LOW)
            nc2.description = getString(R.string.channel_files_description)
            nc2.setShowBadge(false)
            // Unlike the other two channels, the file-saved channel uses private lockscreen
            // visibility.
            nc2.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // Proximity warnings notification channel
            val nc3 = NotificationChannel(proximityWarningsChannelId,
                    getString(R.string.channel_proximity_warnings_title), NotificationManager.IMPORTANCE_LOW)
            nc3.description = getString(R.string.channel_proximity_warnings_description)
            nc3.setShowBadge(false)
            nc3.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // Register channels
            val nm = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Android treats creating a channel with an existing id as an update, so this runs
            // safely on every launch.
            nm.createNotificationChannel(nc1)
            nm.createNotificationChannel(nc2)
            nm.createNotificationChannel(nc3)
        }


    }
}
