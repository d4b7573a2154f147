// Stand-in for Toaster's ToastUtils (com.hjq.toast), which no registry serves: the members the app
// calls, showing plain Android toasts, one at a time.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private var application: Application? = null
    private var toast: Toast? = null
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** Shows [text], replacing the toast on screen; posted to the main thread. */
    @JvmStatic
    fun show(text: CharSequence?) {
        val app = application ?: return
        main.post {
            toast?.cancel()
            toast = Toast.makeText(app, text, Toast.LENGTH_SHORT).apply { show() }
        }
    }

    @JvmStatic
    fun cancel() {
        main.post {
            toast?.cancel()
            toast = null
        }
    }
}
