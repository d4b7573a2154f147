// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_connect (made from the layout).
package kotlinx.android.synthetic.main.dialog_connect.view

import com.veltaro.fairywill.R

val android.view.View.ide_bar: android.widget.LinearLayout get() = findViewById(R.id.ide_bar)
val android.view.View.add_lv: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.add_lv)
val android.view.View.dp_1: com.telvedor.lib_base.util.view.user.DoughnutProgress get() = findViewById(R.id.dp_1)
val android.view.View.loading_first: android.widget.ProgressBar get() = findViewById(R.id.loading_first)
