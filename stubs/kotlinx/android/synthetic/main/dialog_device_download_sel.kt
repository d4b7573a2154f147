// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_device_download_sel (made from the layout).
package kotlinx.android.synthetic.main.dialog_device_download_sel

import com.veltaro.fairywill.R

val android.view.View.close_sl: com.lihang.ShadowLayout get() = findViewById(R.id.close_sl)
/**
 * Calls findViewById on every read, where the plugin's Activity accessor keeps views it has found
 * in a cache.
 */
val android.app.Activity.close_sl: com.lihang.ShadowLayout get() = findViewById(R.id.close_sl)
val android.app.Dialog.close_sl: com.lihang.ShadowLayout get() = findViewById(R.id.close_sl)
/**
 * requireView() throws when the fragment has no view; the plugin's accessor reads getView() and
 * gives null instead.
 */
val androidx.fragment.app.Fragment.close_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.close_sl)
val android.view.View.do_1_tv: android.widget.TextView get() = findViewById(R.id.do_1_tv)
val android.app.Activity.do_1_tv: android.widget.TextView get() = findViewById(R.id.do_1_tv)
val android.app.Dialog.do_1_tv: android.widget.TextView get() = findViewById(R.id.do_1_tv)
val androidx.fragment.app.Fragment.do_1_tv: android.widget.TextView get() = requireView().findViewById(R.id.do_1_tv)
val android.view.View.do_2_tv: android.widget.TextView get() = findViewById(R.id.do_2_tv)
val android.app.Activity.do_2_tv: android.widget.TextView get() = findViewById(R.id.do_2_tv)
val android.app.Dialog.do_2_tv: android.widget.TextView get() = findViewById(R.id.do_2_tv)
val androidx.fragment.app.Fragment.do_2_tv: android.widget.TextView get() = requireView().findViewById(R.id.do_2_tv)
