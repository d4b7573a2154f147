package com.telvedor.lib_base.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * 图片路径与旋转
 */

/**
 * The file path behind [uri]: the path of a file Uri, the MediaStore data column of a content
 * Uri, or else a copy of its content in the cache folder. Null when nothing can be read.
 */
fun getFileAbsolutePath(context: Context, uri: Uri?): String? {
    if (uri == null) return null
    if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
    if (uri.scheme == null) return uri.path
    if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) {
                            val path = cursor.getString(index)
                            if (!path.isNullOrEmpty() && File(path).canRead()) return path
                        }
                    }
                }
        } catch (e: Exception) {
            // no data column (or no access to it): fall back to a copy
        }
        return copyToCache(context, uri)
    }
    return null
}

/** Copies the content of [uri] to a new file in the cache folder and gives its path. */
private fun copyToCache(context: Context, uri: Uri): String? {
    return try {
        val file = File(context.cacheDir, "uri_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        } ?: return null
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}

/**
 * 修正拍照图片的旋转: when the EXIF orientation of the image at this path says it is turned, a
 * turned-upright JPEG copy is written to the cache folder and its path returned; otherwise (or
 * on any failure) this path is returned unchanged.
 */
fun String.amendRotatePhoto(context: Context): String {
    val degree = readPictureDegree(this)
    if (degree == 0) return this
    return try {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(this, options)
        // Large photos are decoded at a reduced size so the rotation fits in memory.
        var sample = 1
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(this, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return this
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val file = File(context.cacheDir, "amend_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { rotated.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (rotated !== bitmap) bitmap.recycle()
        rotated.recycle()
        file.absolutePath
    } catch (e: Exception) {
        this
    } catch (e: OutOfMemoryError) {
        this
    }
}

private const val MAX_SIDE = 2048

/** EXIF rotation of an image file in degrees: 0, 90, 180 or 270. */
private fun readPictureDegree(path: String): Int {
    return try {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }
}
