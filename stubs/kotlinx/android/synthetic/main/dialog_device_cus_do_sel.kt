// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_device_cus_do_sel (made from the layout).
package kotlinx.android.synthetic.main.dialog_device_cus_do_sel

import com.veltaro.fairywill.R

val android.view.View.cus_device_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.cus_device_rv)
/**
 * Calls findViewById on every read, where the plugin's Activity accessor keeps views it has found
 * in a cache.
 */
val android.app.Activity.cus_device_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.cus_device_rv)
val android.app.Dialog.cus_device_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.cus_device_rv)
/**
 * requireView() throws when the fragment has no view; the plugin's accessor reads getView() and
 * gives null then.
 */
val androidx.fragment.app.Fragment.cus_device_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.cus_device_rv)
val android.view.View.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Activity.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val android.app.Dialog.save_sl: com.lihang.ShadowLayout get() = findViewById(R.id.save_sl)
val androidx.fragment.app.Fragment.save_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.save_sl)
