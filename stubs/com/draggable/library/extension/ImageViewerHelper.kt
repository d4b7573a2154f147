// Stand-in for DraggableImageViewer's ImageViewerHelper (not served): shows the pictures full screen,
// starting at the tapped one; a tap moves to the next, back closes.
package com.draggable.library.extension

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView

object ImageViewerHelper {

    data class ImageInfo(val thumbnailUrl: String)

    /**
     * Unlike the library, this ignores views and showWithAnimator and decodes thumbnailUrl as a
     * local file path, so a web URL shows nothing.
     */
    fun showImages(context: Context, views: List<View>?, imageList: List<ImageInfo>, index: Int = 0, showWithAnimator: Boolean = true) {
        if (imageList.isEmpty()) return
        var current = index.coerceIn(0, imageList.size - 1)
        val image = ImageView(context)
        image.setImageBitmap(BitmapFactory.decodeFile(imageList[current].thumbnailUrl))
        image.setOnClickListener {
            current = (current + 1) % imageList.size
            image.setImageBitmap(BitmapFactory.decodeFile(imageList[current].thumbnailUrl))
        }
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(image) }.show()
    }
}
