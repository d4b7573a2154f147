package com.telvedor.lib_base.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 相册选图 / 拍照 / 裁剪
 *
 * Each call starts the system screen from a headless fragment added to the activity and answers
 * through the callback as (uri, success, message); on failure or cancel the uri is null and the
 * message says why. Photos and crops are written to new MediaStore images, so no FileProvider is
 * needed.
 */
object PhotoUtils {

    private const val FRAGMENT_TAG = "com.telvedor.lib_base.util.PhotoUtils"

    /** 从相册选一张图片 */
    fun select(activity: FragmentActivity, callback: (Uri?, Boolean, String) -> Unit) {
        val intent = Intent(Intent.ACTION_PICK)
            .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        start(activity, intent, callback) { resultCode, data ->
            val uri = data?.data
            if (resultCode == Activity.RESULT_OK && uri != null) {
                callback(uri, true, "")
            } else {
                callback(null, false, "cancelled")
            }
        }
    }

    /** 拍一张照片 */
    fun camera(activity: FragmentActivity, callback: (Uri?, Boolean, String) -> Unit) {
        val output = newImageUri(activity, "camera")
        if (output == null) {
            callback(null, false, "cannot create the photo file")
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        start(activity, intent, callback) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) {
                callback(output, true, "")
            } else {
                // The empty image row made for the photo is removed again.
                deleteQuietly(activity, output)
                callback(null, false, "cancelled")
            }
        }
    }

    /** 裁剪: set the options on the builder, then [CropBuilder.build]. */
    fun crop(activity: FragmentActivity): CropBuilder = CropBuilder(activity)

    class CropBuilder internal constructor(private val activity: FragmentActivity) {
        private var aspectX = 1
        private var aspectY = 1
        private var outputX = 0
        private var outputY = 0

        /** 裁剪框比例 */
        fun setAspect(x: Int, y: Int): CropBuilder = apply {
            aspectX = x
            aspectY = y
        }

        /** 输出尺寸 px; 0 keeps the cropped size */
        fun setOutput(width: Int, height: Int): CropBuilder = apply {
            outputX = width
            outputY = height
        }

        /** Crops [uri] with the system crop screen; the callback gets the cropped image's Uri. */
        fun build(uri: Uri, callback: (Uri?, Boolean, String) -> Unit) {
            val output = newImageUri(activity, "crop")
            if (output == null) {
                callback(null, false, "cannot create the crop file")
                return
            }
            val intent = Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX)
                .putExtra("aspectY", aspectY)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("outputFormat", "JPEG")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.clipData = ClipData.newRawUri("output", output)
            if (outputX > 0 && outputY > 0) {
                intent.putExtra("outputX", outputX).putExtra("outputY", outputY)
            }
            start(activity, intent, callback) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    callback(output, true, "")
                } else {
                    deleteQuietly(activity, output)
                    callback(null, false, "cancelled")
                }
            }
        }
    }

    private fun start(
        activity: FragmentActivity,
        intent: Intent,
        callback: (Uri?, Boolean, String) -> Unit,
        onResult: (Int, Intent?) -> Unit,
    ) {
        val fragment = resultFragment(activity)
        try {
            fragment.launch(intent, onResult)
        } catch (e: ActivityNotFoundException) {
            callback(null, false, "no app can handle this")
        } catch (e: IllegalStateException) {
            callback(null, false, e.message ?: "cannot start")
        }
    }

    /** The activity's result fragment, added (synchronously) the first time. */
    private fun resultFragment(activity: FragmentActivity): ResultFragment {
        val fm = activity.supportFragmentManager
        (fm.findFragmentByTag(FRAGMENT_TAG) as? ResultFragment)?.let { return it }
        val fragment = ResultFragment()
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss()
        return fragment
    }

    /** A new, empty JPEG row in the shared Pictures folder. */
    private fun newImageUri(context: Context, prefix: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${prefix}_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        return try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            null
        }
    }

    private fun deleteQuietly(context: Context, uri: Uri) {
        try {
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            // nothing to clean up
        }
    }

    /** Headless fragment that starts the screens and hands their results back by request code. */
    class ResultFragment : Fragment() {
        private val pending = SparseArray<(Int, Intent?) -> Unit>()
        private var nextRequest = 0x5100

        fun launch(intent: Intent, onResult: (Int, Intent?) -> Unit) {
            val request = nextRequest++
            pending.put(request, onResult)
            try {
                @Suppress("DEPRECATION")
                startActivityForResult(intent, request)
            } catch (e: RuntimeException) {
                pending.remove(request)
                throw e
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            val onResult = pending.get(requestCode) ?: return
            pending.remove(requestCode)
            onResult(resultCode, data)
        }
    }
}
