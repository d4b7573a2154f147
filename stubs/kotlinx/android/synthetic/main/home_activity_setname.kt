// Stand-in for the Kotlin Android Extensions synthetic accessors of layout home_activity_setname (made from the layout).
package kotlinx.android.synthetic.main.home_activity_setname

import com.veltaro.fairywill.R

/**
 * Each read repeats the lookup, unlike the cached real Activity and Fragment accessors; an id
 * missing from the layout throws NullPointerException instead of giving null.
 */
val android.view.View.ide_bar: android.widget.LinearLayout get() = findViewById(R.id.ide_bar)
val android.app.Activity.ide_bar: android.widget.LinearLayout get() = findViewById(R.id.ide_bar)
val android.app.Dialog.ide_bar: android.widget.LinearLayout get() = findViewById(R.id.ide_bar)
/**
 * requireView throws when the fragment has no view, where the real accessor gives null.
 */
val androidx.fragment.app.Fragment.ide_bar: android.widget.LinearLayout get() = requireView().findViewById(R.id.ide_bar)
val android.view.View.device_ico_iv: android.widget.ImageView get() = findViewById(R.id.device_ico_iv)
val android.app.Activity.device_ico_iv: android.widget.ImageView get() = findViewById(R.id.device_ico_iv)
val android.app.Dialog.device_ico_iv: android.widget.ImageView get() = findViewById(R.id.device_ico_iv)
val androidx.fragment.app.Fragment.device_ico_iv: android.widget.ImageView get() = requireView().findViewById(R.id.device_ico_iv)
val android.view.View.et_name: com.aries.ui.view.radius.RadiusEditText get() = findViewById(R.id.et_name)
val android.app.Activity.et_name: com.aries.ui.view.radius.RadiusEditText get() = findViewById(R.id.et_name)
val android.app.Dialog.et_name: com.aries.ui.view.radius.RadiusEditText get() = findViewById(R.id.et_name)
val androidx.fragment.app.Fragment.et_name: com.aries.ui.view.radius.RadiusEditText get() = requireView().findViewById(R.id.et_name)
val android.view.View.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Activity.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Dialog.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val androidx.fragment.app.Fragment.save_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.save_sl)
val android.view.View.seached_ll: android.widget.LinearLayout get() = findViewById(R.id.seached_ll)
val android.app.Activity.seached_ll: android.widget.LinearLayout get() = findViewById(R.id.seached_ll)
val android.app.Dialog.seached_ll: android.widget.LinearLayout get() = findViewById(R.id.seached_ll)
val androidx.fragment.app.Fragment.seached_ll: android.widget.LinearLayout get() = requireView().findViewById(R.id.seached_ll)
val android.view.View.swap_pic_rl: android.widget.RelativeLayout get() = findViewById(R.id.swap_pic_rl)
val android.app.Activity.swap_pic_rl: android.widget.RelativeLayout get() = findViewById(R.id.swap_pic_rl)
val android.app.Dialog.swap_pic_rl: android.widget.RelativeLayout get() = findViewById(R.id.swap_pic_rl)
val androidx.fragment.app.Fragment.swap_pic_rl: android.widget.RelativeLayout get() = requireView().findViewById(R.id.swap_pic_rl)
