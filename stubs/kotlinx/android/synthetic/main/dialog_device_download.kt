// Stand-in for the Kotlin Android Extensions synthetic accessors of layout dialog_device_download (made from the layout).
package kotlinx.android.synthetic.main.dialog_device_download

import com.veltaro.fairywill.R

val android.view.View.close_sl: com.lihang.ShadowLayout get() = findViewById(R.id.close_sl)
/**
 * Looks the view up on every read; the plugin's Activity accessor caches found views.
 */
val android.app.Activity.close_sl: com.lihang.ShadowLayout get() = findViewById(R.id.close_sl)
val android.app.Dialog.close_sl: com.lihang.ShadowLayout get() = findViewById(R.id.close_sl)
val androidx.fragment.app.Fragment.close_sl: com.lihang.ShadowLayout get() = requireView().findViewById(R.id.close_sl)
val android.view.View.data_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.data_rv)
val android.app.Activity.data_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.data_rv)
val android.app.Dialog.data_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.data_rv)
val androidx.fragment.app.Fragment.data_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.data_rv)
