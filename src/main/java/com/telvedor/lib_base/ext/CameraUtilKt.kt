@file:JvmName("CameraUtilKt")

package com.telvedor.lib_base.ext

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.telvedor.lib_base.R
import com.telvedor.lib_base.util.GlideEngine
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Holds only the most recent selector model; each call to openPictureSelector replaces it.
 */
var pictureSelectionModel: PictureSelectionModel? = null
/**
 * One shared style object, refilled by setupPictureStyle on every open, so all selectors share the
 * last activity's colours.
 */
private val pictureSelectorStyle = PictureSelectorStyle()

/**
 * Returns the chosen images' paths through callback, at most picNum of them; a cancel never calls
 * callback.
 */
fun openPictureSelector(activity: Activity, picNum: Int, callback: ((List<String>) -> Unit)?) {
    // The style must be filled before Y0 hands it to the model below.
    setupPictureStyle(activity)

    pictureSelectionModel = PictureSelector.a(activity).j(1)

    pictureSelectionModel!!
        .s(false)
        .N(false)
        .h(false)
        .p0(picNum)
        .Y0(pictureSelectorStyle)
        .T { fragment: Fragment?, i: Int, i1: Int ->
            openCamera(fragment, i, i1)
        }
        .j0(GlideEngine.createGlideEngine())
        .X { context, list, listener ->
            compressImages(activity, context, list, listener)

        }
        .e(object : OnResultCallbackListener<LocalMedia> {
            // Each item uses the path from k() when it is non-empty, otherwise D(); if both are
            // missing the !! throws.
            override fun a(result: ArrayList<LocalMedia>) {
                val imageList = mutableListOf<String>()
                result.forEach { media ->
                    val path = if (media?.k().isNullOrEmpty()) {
                        media?.D()!!
                    } else {
                        media?.k()!!
                    }
                    imageList.add(path)
                }
                // The list keeps the selection order and may be empty if the result is empty.
                callback?.invoke(imageList)
            }

            override fun onCancel() {
            }
        })
}

/**
 * i is passed to the camera as given and i1 is used when it is started from the fragment; with a
 * null fragment no camera opens.
 */
fun openCamera(fragment: Fragment?, i: Int, i1: Int) {

    val simpleCameraX: SimpleCameraX = SimpleCameraX.g()
    simpleCameraX.l(i)
    simpleCameraX.q { context, url, imageView ->
        loadImage(context, url, imageView)
    }
    if (fragment != null) {
        // requireContext throws instead of returning null, so the let only guards the type.
        fragment.requireContext()?.let { simpleCameraX.z(it, fragment, i1) }
    }
}

/**
 * Every source is reported to listener exactly once, with the compressed file path on success or
 * null on failure.
 */
private fun compressImages(
    activity: Activity,
    context: Context?,
    list: ArrayList<Uri>?,
    listener: OnKeyValueResultCallbackListener?
) {
    Luban.o(activity)
        .y(list)
        .p(100)
        .C(object : OnNewCompressListener {
            override fun a(source: String?, compressFile: File?) {
                listener?.a(source, compressFile?.absolutePath)
            }

            override fun b(source: String?, e: Throwable?) {
                // On failure the value sent is null instead of a path.
                listener?.a(source, null)
            }

            override fun onStart() {
            }
        })
        .r()
}

/**
 * Colours are resolved from the activity's resources each time, so they follow its current theme.
 */
fun setupPictureStyle(activity: Activity) {
    val titleBarStyle = TitleBarStyle()
    titleBarStyle.C(ContextCompat.getColor(activity, R.color.white))
    titleBarStyle.K(R.drawable.ic_orange_arrow_down)
    titleBarStyle.L(R.drawable.ps_ic_black_back)
    titleBarStyle.M(ContextCompat.getColor(activity, R.color.black))
    titleBarStyle.H(ContextCompat.getColor(activity, R.color.ps_color_53575e))
    titleBarStyle.v(true)
    val bottomNavBarStyle = BottomNavBarStyle()
    bottomNavBarStyle.w(Color.parseColor("#EEEEEE"))
    bottomNavBarStyle.E(ContextCompat.getColor(activity, R.color.ps_color_9b))
    bottomNavBarStyle.H(ContextCompat.getColor(activity, R.color.ps_color_fa632d))
    bottomNavBarStyle.L(false)
    bottomNavBarStyle.u(ContextCompat.getColor(activity, R.color.ps_color_53575e))
    bottomNavBarStyle.A(ContextCompat.getColor(activity, R.color.ps_color_53575e))
    // 200 is passed to x() on the bottom bar style as given.
    bottomNavBarStyle.x(200)
    val selectMainStyle = SelectMainStyle()
    selectMainStyle.T0(ContextCompat.getColor(activity, R.color.ps_color_white))
    selectMainStyle.x0(true)
    selectMainStyle.N0(ContextCompat.getColor(activity, R.color.ps_color_9b))
    selectMainStyle.R0(ContextCompat.getColor(activity, R.color.ps_color_fa632d))
    selectMainStyle.C0(R.drawable.ps_demo_white_preview_selector)
    selectMainStyle.J0(R.drawable.ps_checkbox_selector)
    selectMainStyle.Q0(activity.getString(R.string.ps_done_front_num))
    selectMainStyle.y0(ContextCompat.getColor(activity, R.color.ps_color_white))
    selectMainStyle.S0(22)
    pictureSelectorStyle.i(titleBarStyle)
    pictureSelectorStyle.g(bottomNavBarStyle)
    pictureSelectorStyle.h(selectMainStyle)
}

private fun loadImage(context: Context, url: String, imageView: ImageView) {
    Glide.with(context).load(url).into(imageView)
}
