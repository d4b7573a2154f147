/*
 * Opens an image picker with a custom camera screen, Luban compression and a styled UI, and
 * returns the chosen file paths through a callback. openPictureSelector first fills the shared
 * pictureSelectorStyle via setupPictureStyle, then builds the model and keeps it in
 * pictureSelectionModel. When the user taps the camera, the picker calls openCamera, which starts
 * SimpleCameraX and uses loadImage to show images. Before results arrive, the picker passes source
 * URIs to compressImages, which reports each compressed path, or null, back against its source.
 * The style object is one shared instance, so each call overwrites the settings from the last one.
 */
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
import com.luck.picture.lib.engine.CompressFileEngine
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
 * Holds the model from the latest openPictureSelector call; each call replaces it and nothing here
 * clears it.
 */
var pictureSelectionModel: PictureSelectionModel? = null
/**
 * One style instance is shared by every call; setupPictureStyle sets its three sub-styles again
 * each time.
 */
private val pictureSelectorStyle = PictureSelectorStyle()

/**
 * picNum caps how many images can be picked; a non-null callback gets one path per picked item, in
 * result order.
 */
fun openPictureSelector(activity: Activity, picNum: Int, callback: ((List<String>) -> Unit)?) {
    // The style must be filled before setSelectorUIStyle hands it to the model below.
    setupPictureStyle(activity)

    pictureSelectionModel = PictureSelector.create(activity).openGallery(1)

    // The !! cannot fail here because the property was assigned on the line before; GIF, WebP and
    // BMP files are excluded from the picker.
    pictureSelectionModel!!
        .isGif(false)
        .isWebp(false)
        .isBmp(false)
        .setMaxSelectNum(picNum)
        .setSelectorUIStyle(pictureSelectorStyle)
        .setCameraInterceptListener { fragment: Fragment?, i: Int, i1: Int ->
            openCamera(fragment, i, i1)
        }
        .setImageEngine(GlideEngine.createGlideEngine())
        .setCompressEngine(CompressFileEngine { context, list, listener ->
            compressImages(activity, context, list, listener)

        })
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            // Each item uses the path from compressPath when it is non-empty, otherwise realPath; if
            // both are missing the !! throws.
            override fun onResult(result: ArrayList<LocalMedia>) {
                val imageList = mutableListOf<String>()
                result.forEach { media ->
                    val path = if (media?.compressPath.isNullOrEmpty()) {
                        media?.realPath!!
                    } else {
                        media?.compressPath!!
                    }
                    imageList.add(path)
                }
                callback?.invoke(imageList)
            }

            // Cancelling invokes no callback, so a caller waiting for paths gets nothing.
            override fun onCancel() {
            }
        })
}

/**
 * Installed as the picker's camera intercept; i goes to setCameraMode and i1 is passed to start as
 * given by the picker.
 */
fun openCamera(fragment: Fragment?, i: Int, i1: Int) {

    val simpleCameraX: SimpleCameraX = SimpleCameraX.of()
    simpleCameraX.setCameraMode(i)
    simpleCameraX.setImageEngine { context, url, imageView ->
        loadImage(context, url, imageView)
    }
    // With a null fragment the camera is never started and nothing is reported back.
    if (fragment != null) {
        // requireContext throws when the fragment is not attached, so this needs an attached
        // fragment.
        fragment.requireContext()?.let { simpleCameraX.start(it, fragment, i1) }
    }
}

/**
 * Compresses the given URIs with Luban, using the activity as its context, and reports each result
 * to the picker's listener, keyed by source. ignoreBy(100) leaves files under 100 KB uncompressed.
 */
private fun compressImages(
    activity: Activity,
    context: Context?,
    list: ArrayList<Uri>?,
    listener: OnKeyValueResultCallbackListener?
) {
    Luban.with(activity)
        .load(list)
        .ignoreBy(100)
        .setCompressListener(object : OnNewCompressListener {
            // A successful compression reports the compressed file's absolute path for that
            // source.
            override fun onSuccess(source: String?, compressFile: File?) {
                listener?.onCallback(source, compressFile?.absolutePath)
            }

            // On failure the source is reported with a null path; the error is not rethrown.
            override fun onError(source: String?, e: Throwable?) {
                listener?.onCallback(source, null)
            }

            override fun onStart() {
            }
        })
        .launch()
}

/**
 * Builds the title bar, bottom bar and main selection styles from app resources and installs them
 * on the shared pictureSelectorStyle. The activity is used only to resolve colours and strings.
 */
fun setupPictureStyle(activity: Activity) {
    val titleBarStyle = TitleBarStyle()
    titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(activity, R.color.white))
    titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down)
    titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back)
    titleBarStyle.setTitleTextColor(ContextCompat.getColor(activity, R.color.black))
    titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(activity, R.color.ps_color_53575e))
    titleBarStyle.setDisplayTitleBarLine(true)
    val bottomNavBarStyle = BottomNavBarStyle()
    // Unlike the other colours, this one is a literal parsed at runtime, not a resource.
    bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"))
    bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(activity, R.color.ps_color_9b))
    bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(activity, R.color.ps_color_fa632d))
    bottomNavBarStyle.setCompleteCountTips(false)
    bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(activity, R.color.ps_color_53575e))
    bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(activity, R.color.ps_color_53575e))
    // 200 is passed to setBottomNarBarHeight() on the bottom bar style as given.
    bottomNavBarStyle.setBottomNarBarHeight(200)
    val selectMainStyle = SelectMainStyle()
    selectMainStyle.setStatusBarColor(ContextCompat.getColor(activity, R.color.ps_color_white))
    selectMainStyle.setDarkStatusBarBlack(true)
    selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(activity, R.color.ps_color_9b))
    selectMainStyle.setSelectTextColor(ContextCompat.getColor(activity, R.color.ps_color_fa632d))
    selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector)
    selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector)
    // The select text is resolved from a string resource with this activity's locale.
    selectMainStyle.setSelectText(activity.getString(R.string.ps_done_front_num))
    selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(activity, R.color.ps_color_white))
    selectMainStyle.setSelectTextSize(22)
    // The sub-styles are installed last, so if a resource lookup above throws, the shared style
    // keeps its earlier settings.
    pictureSelectorStyle.setTitleBarStyle(titleBarStyle)
    pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle)
    pictureSelectorStyle.setSelectMainStyle(selectMainStyle)
}

/**
 * Image loader given to SimpleCameraX; Glide ties the request to the given context.
 */
private fun loadImage(context: Context, url: String, imageView: ImageView) {
    Glide.with(context).load(url).into(imageView)
}
