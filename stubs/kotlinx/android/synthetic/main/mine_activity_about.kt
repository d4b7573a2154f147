// Stand-in for the Kotlin Android Extensions synthetic accessors of layout mine_activity_about (no Maven route runs
// that compiler plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.mine_activity_about

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.telvedor.lib_base.util.view.SwitchButton
import com.veltaro.fairywill.module_mine.R

/**
 * Uncached, unlike the real Activity accessor; an absent id throws instead of giving null.
 */
val Activity.agree_rl: RelativeLayout get() = findViewById(R.id.agree_rl)
val Activity.clean_sb: SwitchButton get() = findViewById(R.id.clean_sb)
val Activity.policy_rl: RelativeLayout get() = findViewById(R.id.policy_rl)
val Activity.policy_setting_rl: LinearLayout get() = findViewById(R.id.policy_setting_rl)
val Activity.upload_rl: RelativeLayout get() = findViewById(R.id.upload_rl)
val Activity.version_tv: TextView get() = findViewById(R.id.version_tv)
