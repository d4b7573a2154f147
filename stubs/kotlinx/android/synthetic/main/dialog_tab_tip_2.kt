// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_tab_tip_2 (made from the layout).
package kotlinx.android.synthetic.main.dialog_tab_tip_2

import com.veltaro.fairywill.R

/**
 * Not cached; an absent id or fragment view throws instead of giving null.
 */
val android.view.View.back_sl: com.lihang.ShadowLayout get() = findViewById(R.id.back_sl)
val android.app.Activity.back_sl: com.lihang.ShadowLayout get() = findViewById(R.id.back_sl)
val android.app.Dialog.back_sl: com.lihang.ShadowLayout get() = findViewById(R.id.back_sl)
val androidx.fragment.app.Fragment.back_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.back_sl)
val android.view.View.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val android.app.Activity.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val android.app.Dialog.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val androidx.fragment.app.Fragment.do_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.do_sl)
