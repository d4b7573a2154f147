/*
 * Implements PictureSelector's image engine with Glide. Every call first checks the context with
 * ActivityCompatHelper.assertValidRequest and silently returns when the check fails, then builds a
 * Glide request tied to that context. Previews load at full or bounded size, while album covers
 * and grid thumbnails load at fixed reduced sizes with cropping.
 */
package com.telvedor.lib_base.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * PictureSelector 的 Glide 图片加载
 */
class GlideEngine private constructor() : ImageEngine {

    /** 预览大图 */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    /** 预览大图, scaled down to at most maxWidth x maxHeight */
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // override sizes the decode to fit maxWidth by maxHeight rather than the ImageView's own
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /** 相册目录封面 */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // asBitmap with override 180 and sizeMultiplier 0.5 decodes at about 90 by 90 px;
        // CenterCrop runs before RoundedCorners(8), so the corners are rounded on the cropped
        // square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    /** 列表缩略图 */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // A 200 by 200 centre-cropped request keeps grid cells uniform whatever the photo's shape.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }

    companion object {
        private val instance: GlideEngine by lazy { GlideEngine() }

        /** One shared engine; it holds no state. */
        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
