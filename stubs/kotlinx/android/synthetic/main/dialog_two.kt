// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_two (no Maven route runs
// that compiler plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.dialog_two

import android.view.View
import com.aries.ui.view.radius.RadiusEditText
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_mine.R

/**
 * An absent id throws here instead of giving null.
 */
val View.et_one: RadiusEditText get() = findViewById(R.id.et_one)
val View.et_two: RadiusEditText get() = findViewById(R.id.et_two)
val View.save_sl: ShadowLayout get() = findViewById(R.id.save_sl)
