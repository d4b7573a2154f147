// Stand-in for the Kotlin Android Extensions synthetic accessors of layout mine_activity_no_scroll_web (no Maven route runs
// that compiler plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.mine_activity_no_scroll_web

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltaro.fairywill.module_mine.R

/**
 * Uncached, and an absent id throws, not null.
 */
val Activity.root_ll: RelativeLayout get() = findViewById(R.id.root_ll)
val Activity.title_tv: TextView get() = findViewById(R.id.title_tv)
