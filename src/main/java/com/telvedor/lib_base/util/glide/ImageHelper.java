/*
 * Loads images into ImageViews with Glide, with each method pairing one shape treatment with a
 * holder drawable. The treatments are centre crop, circle crop, fit centre, or a CornerTransform
 * whose radius goes through DensityUtil.dp2px. Every call starts a request tied to the given
 * Context via Glide.with and ends in into(), which replaces any earlier request on the same view.
 * Overloads that take an int res swap the built-in holder for a drawable id chosen by the caller.
 */
package com.telvedor.lib_base.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvedor.lib_base.R;
import com.telvedor.lib_base.util.DensityUtil;

/**
 * Each overload passes the same drawable to both placeholder and error. Network variants go
 * through getRealUrl first, while the local ones use the uri as given.
 */
public final class ImageHelper {
    public static void displayImage(Context context, String url, ImageView imageView) {
        // centerCropTransform scales the image to fill the view and trims the overflow, and
        // shape_default_holder shows while loading and on failure.
        Glide.with(context).load(getRealUrl(url)).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.shape_default_holder).error(R.drawable.shape_default_holder)).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView,int res) {
        Glide.with(context).load(getRealUrl(url)).apply(RequestOptions.centerCropTransform().placeholder(res).error(res)).into(imageView);
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the bitmap into a circle, so the round holder drawable is used
        // to match that shape.
        Glide.with(context).load(getRealUrl(url)).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.shape_default_round_holder).error(R.drawable.shape_default_round_holder)).into(imageView);
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView,int res) {
        Glide.with(context).load(getRealUrl(url)).apply(RequestOptions.circleCropTransform().placeholder(res).error(res)).into(imageView);
    }

    public static void displayFitImage(Context context, String url, ImageView imageView){
        // fitCenterTransform scales the whole image inside the view without cropping, which can
        // leave empty bands at the sides or top and bottom.
        Glide.with(context).load(getRealUrl(url)).apply(RequestOptions.fitCenterTransform().placeholder(R.drawable.shape_default_holder).error(R.drawable.shape_default_holder)).into(imageView);
    }

    public static void displayImageDefault(Context mContext, String url, ImageView iv){
        // Gives the same result as the three-argument displayImage, but sets centerCrop,
        // placeholder and error through the request builder's own methods instead of a
        // RequestOptions object.
        Glide.with(mContext).load(getRealUrl(url)).centerCrop().placeholder(R.drawable.shape_default_holder).error(R.drawable.shape_default_holder).into(iv);
    }

    /**
     * 默认显示长方形
     */
    public static void displayLocalImage(Context mContext, String uri, ImageView iv){
        // The uri goes to load without getRealUrl, so here an empty value is not normalised first.
        Glide.with(mContext).load(uri).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.shape_default_holder).error(R.drawable.shape_default_holder)).into(iv);
    }

    /**
     * 默认显示圆圈中间显示图片（小花）
     */
    public static void displayLocalRoundImage(Context mContext, String uri, ImageView iv){
        // This uses centerCropTransform like displayLocalImage, not circleCropTransform. Only the
        // drawable differs from the rectangular version.
        Glide.with(mContext).load(uri).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.shape_default_round_holder).error(R.drawable.shape_default_round_holder)).into(iv);
    }
    public static void displayCornerImage(Context mContext, String url, ImageView iv){
        // No crop option is set here. The CornerTransform handed to bitmapTransform is the only
        // transformation requested, with a fixed radius of 6 passed through DensityUtil.dp2px.
        Glide.with(mContext).load(getRealUrl(url)).apply(RequestOptions.bitmapTransform(new CornerTransform(mContext, DensityUtil.dp2px(6)))
                .placeholder(R.drawable.shape_radius_holder)
                .error(R.drawable.shape_radius_holder)).into(iv);
    }

    public static void displayCornerImage(Context mContext, String url, ImageView iv,int res){
        Glide.with(mContext).load(getRealUrl(url)).apply(RequestOptions.bitmapTransform(new CornerTransform(mContext, DensityUtil.dp2px(6)))
                .placeholder(res)
                .error(res)).into(iv);
    }

    /**
     * radiu goes through DensityUtil.dp2px just like the fixed 6 in the other overloads, so
     * passing 6 reproduces displayCornerImage's default corners.
     */
    public static void displayCornerImage(Context mContext, String url, float radiu , ImageView iv){
        Glide.with(mContext).load(getRealUrl(url)).apply(RequestOptions.bitmapTransform(new CornerTransform(mContext, DensityUtil.dp2px(radiu)))
                .placeholder(R.drawable.shape_radius_holder)
                .error(R.drawable.shape_radius_holder)).into(iv);
    }

    /**
     * Despite the name, no circle crop is requested, so this behaves the same as the res overload
     * of displayTopCornerImage.
     */
    public static void displayTopCornerCircleCropImage(Context mContext, String url, ImageView iv,int res){
        // The transform is configured before it reaches bitmapTransform because the request keeps
        // this same instance.
        CornerTransform transformation =new CornerTransform(mContext, DensityUtil.dp2px(6));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false,false, true,true);
        Glide.with(mContext).load(getRealUrl(url)).apply(RequestOptions.bitmapTransform(transformation)
                .placeholder(res)
                .error(res)).into(iv);
    }

    /**
     * The default-drawable counterpart of the res overload below, using shape_radius_holder for
     * both placeholder and error.
     */
    public static void displayTopCornerImage(Context mContext, String url, ImageView iv){
        CornerTransform transformation =new CornerTransform(mContext, DensityUtil.dp2px(6));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false,false, true,true);
        Glide.with(mContext).load(getRealUrl(url)).apply(RequestOptions.bitmapTransform(transformation)
                .placeholder(R.drawable.shape_radius_holder)
                .error(R.drawable.shape_radius_holder)).into(iv);
    }
    public static void displayTopCornerImage(Context mContext, String url, ImageView iv,int res){
        CornerTransform transformation =new CornerTransform(mContext, DensityUtil.dp2px(6));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false,false, true,true);
        Glide.with(mContext).load(getRealUrl(url)).apply(RequestOptions.bitmapTransform(transformation)
                .placeholder(res)
                .error(res)).into(iv);
    }
    /**
     * When StringUtils.isEmpty(url) is true, the value is replaced with an empty string. Otherwise
     * it is returned unchanged, so callers never pass the original value through in that case.
     */
    public static String getRealUrl(String url) {
        // StringUtils.isEmpty is true for both null and zero-length strings, so in practice only a
        // null value is actually changed here.
        if (StringUtils.isEmpty(url)) {
            url = "";
        }

        return url;
    }
}
