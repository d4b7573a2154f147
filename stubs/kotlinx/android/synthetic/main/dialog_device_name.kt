// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_device_name (made from the layout).
package kotlinx.android.synthetic.main.dialog_device_name

import com.veltaro.fairywill.R

val android.view.View.et_name: com.aries.ui.view.radius.RadiusEditText get() = findViewById(R.id.et_name)
/**
 * Looks the view up on every read; the plugin's Activity accessor caches views it has found.
 */
val android.app.Activity.et_name: com.aries.ui.view.radius.RadiusEditText get() = findViewById(R.id.et_name)
val android.app.Dialog.et_name: com.aries.ui.view.radius.RadiusEditText get() = findViewById(R.id.et_name)
val androidx.fragment.app.Fragment.et_name: com.aries.ui.view.radius.RadiusEditText get() = requireView().findViewById(R.id.et_name)
val android.view.View.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Activity.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Dialog.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val androidx.fragment.app.Fragment.save_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.save_sl)
