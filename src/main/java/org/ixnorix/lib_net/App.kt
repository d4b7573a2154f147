/*
 * Application that stores itself in mApplication at startup, makes night mode follow the system,
 * and gives CameraX a Camera2 configuration.
 */
package org.ixnorix.lib_net

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDexApplication

open class App : MultiDexApplication() , CameraXConfig.Provider {
    override fun onCreate() {
        super.onCreate()
        // Set before anything else runs, because AppContext and getApplication read mApplication
        // and throw while it is unset.
        mApplication = this
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    }

    override fun getCameraXConfig(): CameraXConfig {
        // Default Camera2 configuration, logging only errors
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setMinimumLoggingLevel(Log.ERROR)
            .build()
    }
}
