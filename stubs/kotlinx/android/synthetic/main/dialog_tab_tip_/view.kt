// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_tab_tip_ (made from the layout).
package kotlinx.android.synthetic.main.dialog_tab_tip_.view

import com.veltaro.fairywill.R

/**
 * An absent id throws here; the real accessor gives null.
 */
val android.view.View.do_sl: com.lihang.ShadowLayout get() = findViewById(R.id.do_sl)
val android.view.View.tip_tv: android.widget.TextView get() = findViewById(R.id.tip_tv)
val android.view.View.title_tv: android.widget.TextView get() = findViewById(R.id.title_tv)
