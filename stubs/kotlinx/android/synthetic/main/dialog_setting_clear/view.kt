// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_setting_clear (made from the layout).
package kotlinx.android.synthetic.main.dialog_setting_clear.view

import com.veltaro.fairywill.R

/**
 * An id absent from the inflated view throws NullPointerException here, while the real accessor
 * gives null.
 */
val android.view.View.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.view.View.tab_1_iv: android.widget.ImageView get() = findViewById(R.id.tab_1_iv)
val android.view.View.tab_1_rl: android.widget.RelativeLayout get() = findViewById(R.id.tab_1_rl)
val android.view.View.tab_1_tip_iv: android.widget.ImageView get() = findViewById(R.id.tab_1_tip_iv)
val android.view.View.tab_2_iv: android.widget.ImageView get() = findViewById(R.id.tab_2_iv)
val android.view.View.tab_2_rl: android.widget.RelativeLayout get() = findViewById(R.id.tab_2_rl)
val android.view.View.tab_2_tip_iv: android.widget.ImageView get() = findViewById(R.id.tab_2_tip_iv)
val android.view.View.tab_3_iv: android.widget.ImageView get() = findViewById(R.id.tab_3_iv)
val android.view.View.tab_3_rl: android.widget.RelativeLayout get() = findViewById(R.id.tab_3_rl)
val android.view.View.tab_3_tip_iv: android.widget.ImageView get() = findViewById(R.id.tab_3_tip_iv)
val android.view.View.tab_4_iv: android.widget.ImageView get() = findViewById(R.id.tab_4_iv)
val android.view.View.tab_4_rl: android.widget.RelativeLayout get() = findViewById(R.id.tab_4_rl)
val android.view.View.tab_4_tip_iv: android.widget.ImageView get() = findViewById(R.id.tab_4_tip_iv)
