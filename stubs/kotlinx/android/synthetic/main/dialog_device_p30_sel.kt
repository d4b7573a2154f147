// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_device_p30_sel (made from the layout).
package kotlinx.android.synthetic.main.dialog_device_p30_sel

import com.veltaro.fairywill.R

/**
 * Every read repeats the lookup, unlike the cached real Activity and Fragment accessors; an absent
 * id throws here instead of giving null.
 */
val android.view.View.device_2_iv: android.widget.ImageView get() = findViewById(R.id.device_2_iv)
val android.app.Activity.device_2_iv: android.widget.ImageView get() = findViewById(R.id.device_2_iv)
val android.app.Dialog.device_2_iv: android.widget.ImageView get() = findViewById(R.id.device_2_iv)
/**
 * Throws without a fragment view; the real accessor gives null.
 */
val androidx.fragment.app.Fragment.device_2_iv: android.widget.ImageView get() = requireView().findViewById(R.id.device_2_iv)
val android.view.View.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Activity.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Dialog.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val androidx.fragment.app.Fragment.save_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.save_sl)
val android.view.View.sel_1_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_1_ll)
val android.app.Activity.sel_1_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_1_ll)
val android.app.Dialog.sel_1_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_1_ll)
val androidx.fragment.app.Fragment.sel_1_ll: android.widget.LinearLayout get() = requireView().findViewById(R.id.sel_1_ll)
val android.view.View.sel_2_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_2_ll)
val android.app.Activity.sel_2_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_2_ll)
val android.app.Dialog.sel_2_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_2_ll)
val androidx.fragment.app.Fragment.sel_2_ll: android.widget.LinearLayout get() = requireView().findViewById(R.id.sel_2_ll)
val android.view.View.sel_3_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_3_ll)
val android.app.Activity.sel_3_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_3_ll)
val android.app.Dialog.sel_3_ll: android.widget.LinearLayout get() = findViewById(R.id.sel_3_ll)
val androidx.fragment.app.Fragment.sel_3_ll: android.widget.LinearLayout get() = requireView().findViewById(R.id.sel_3_ll)
