// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_tip_show (made from the layout).
package kotlinx.android.synthetic.main.dialog_tip_show

import com.veltaro.fairywill.R

/**
 * Each read repeats the lookup, unlike the cached real Activity and Fragment accessors, and an
 * absent id throws NullPointerException instead of giving null.
 */
val android.view.View.content_tv: android.widget.TextView get() = findViewById(R.id.content_tv)
val android.app.Activity.content_tv: android.widget.TextView get() = findViewById(R.id.content_tv)
val android.app.Dialog.content_tv: android.widget.TextView get() = findViewById(R.id.content_tv)
/**
 * Throws without a fragment view.
 */
val androidx.fragment.app.Fragment.content_tv: android.widget.TextView get() = requireView().findViewById(R.id.content_tv)
val android.view.View.tip_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.tip_rv)
val android.app.Activity.tip_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.tip_rv)
val android.app.Dialog.tip_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.tip_rv)
val androidx.fragment.app.Fragment.tip_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.tip_rv)
val android.view.View.title_tv: android.widget.TextView get() = findViewById(R.id.title_tv)
val android.app.Activity.title_tv: android.widget.TextView get() = findViewById(R.id.title_tv)
val android.app.Dialog.title_tv: android.widget.TextView get() = findViewById(R.id.title_tv)
val androidx.fragment.app.Fragment.title_tv: android.widget.TextView get() = requireView().findViewById(R.id.title_tv)
val android.view.View.xi_view: com.telvedor.lib_base.util.view.user.Xcircleindicator get() = findViewById(R.id.xi_view)
val android.app.Activity.xi_view: com.telvedor.lib_base.util.view.user.Xcircleindicator get() = findViewById(R.id.xi_view)
val android.app.Dialog.xi_view: com.telvedor.lib_base.util.view.user.Xcircleindicator get() = findViewById(R.id.xi_view)
val androidx.fragment.app.Fragment.xi_view: com.telvedor.lib_base.util.view.user.Xcircleindicator get() = requireView().findViewById(R.id.xi_view)
