// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_tab_tip_time_finish (made from the layout).
package kotlinx.android.synthetic.main.dialog_tab_tip_time_finish

import com.veltaro.fairywill.R

/**
 * Uncached; an absent id or fragment view throws, unlike the real accessors' null.
 */
val android.view.View.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val android.app.Activity.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val android.app.Dialog.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val androidx.fragment.app.Fragment.do_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.do_sl)
val android.view.View.tip_tv: android.widget.TextView get() = findViewById(R.id.tip_tv)
val android.app.Activity.tip_tv: android.widget.TextView get() = findViewById(R.id.tip_tv)
val android.app.Dialog.tip_tv: android.widget.TextView get() = findViewById(R.id.tip_tv)
val androidx.fragment.app.Fragment.tip_tv: android.widget.TextView get() = requireView().findViewById(R.id.tip_tv)
