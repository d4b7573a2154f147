// Stand-in for the Kotlin Android Extensions synthetic accessors of layout mine_activity_userinfo (no Maven route runs
// that compiler plugin): each view of the layout by its id.
package kotlinx.android.synthetic.main.mine_activity_userinfo

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_mine.R

/**
 * Each read repeats the lookup the real accessor caches; an absent id throws, not null.
 */
val Activity.avatar_iv: ImageView get() = findViewById(R.id.avatar_iv)
val Activity.avatar_rl: RelativeLayout get() = findViewById(R.id.avatar_rl)
val Activity.email_rl: RelativeLayout get() = findViewById(R.id.email_rl)
val Activity.logout_sl: ShadowLayout get() = findViewById(R.id.logout_sl)
val Activity.name_rl: RelativeLayout get() = findViewById(R.id.name_rl)
val Activity.name_tv: TextView get() = findViewById(R.id.name_tv)
val Activity.nid_tv: TextView get() = findViewById(R.id.nid_tv)
val Activity.phone_rl: RelativeLayout get() = findViewById(R.id.phone_rl)
val Activity.pwd_rl: RelativeLayout get() = findViewById(R.id.pwd_rl)
