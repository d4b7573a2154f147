package com.telvedor.lib_base.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvedor.lib_base.R;
import com.telvedor.lib_base.util.DensityUtil;

/**
 * Each overload passes the same drawable to both w0 and x. Network variants go through getRealUrl
 * first, while the local ones use the uri as given.
 */
public final class ImageHelper {
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.D(context).r(getRealUrl(url)).a(RequestOptions.T0().w0(R.drawable.shape_default_holder).x(R.drawable.shape_default_holder)).i1(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView,int res) {
        Glide.D(context).r(getRealUrl(url)).a(RequestOptions.T0().w0(res).x(res)).i1(imageView);
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView) {
        Glide.D(context).r(getRealUrl(url)).a(RequestOptions.V0().w0(R.drawable.shape_default_round_holder).x(R.drawable.shape_default_round_holder)).i1(imageView);
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView,int res) {
        Glide.D(context).r(getRealUrl(url)).a(RequestOptions.V0().w0(res).x(res)).i1(imageView);
    }

    public static void displayFitImage(Context context, String url, ImageView imageView){
        Glide.D(context).r(getRealUrl(url)).a(RequestOptions.d1().w0(R.drawable.shape_default_holder).x(R.drawable.shape_default_holder)).i1(imageView);
    }

    public static void displayImageDefault(Context mContext, String url, ImageView iv){
        Glide.D(mContext).r(getRealUrl(url)).t().w0(R.drawable.shape_default_holder).x(R.drawable.shape_default_holder).i1(iv);
    }

    /**
     * 默认显示长方形
     */
    public static void displayLocalImage(Context mContext, String uri, ImageView iv){
        // The uri is not passed through getRealUrl here.
        Glide.D(mContext).r(uri).a(RequestOptions.T0().w0(R.drawable.shape_default_holder).x(R.drawable.shape_default_holder)).i1(iv);
    }

    /**
     * 默认显示圆圈中间显示图片（小花）
     */
    public static void displayLocalRoundImage(Context mContext, String uri, ImageView iv){
        // This uses T0 like displayLocalImage, not V0. Only the drawable differs from the
        // rectangular version.
        Glide.D(mContext).r(uri).a(RequestOptions.T0().w0(R.drawable.shape_default_round_holder).x(R.drawable.shape_default_round_holder)).i1(iv);
    }
    public static void displayCornerImage(Context mContext, String url, ImageView iv){
        // The corner radius is fixed at 6 dp and converted to pixels for the current density.
        Glide.D(mContext).r(getRealUrl(url)).a(RequestOptions.S0(new CornerTransform(mContext, DensityUtil.dp2px(6)))
                .w0(R.drawable.shape_radius_holder)
                .x(R.drawable.shape_radius_holder)).i1(iv);
    }

    public static void displayCornerImage(Context mContext, String url, ImageView iv,int res){
        Glide.D(mContext).r(getRealUrl(url)).a(RequestOptions.S0(new CornerTransform(mContext, DensityUtil.dp2px(6)))
                .w0(res)
                .x(res)).i1(iv);
    }

    public static void displayCornerImage(Context mContext, String url, float radiu , ImageView iv){
        // The radius is given in dp and converted to pixels before the transform is built.
        Glide.D(mContext).r(getRealUrl(url)).a(RequestOptions.S0(new CornerTransform(mContext, DensityUtil.dp2px(radiu)))
                .w0(R.drawable.shape_radius_holder)
                .x(R.drawable.shape_radius_holder)).i1(iv);
    }

    public static void displayTopCornerCircleCropImage(Context mContext, String url, ImageView iv,int res){
        // A new transform is built on every call because setExceptCorner changes its state.
        CornerTransform transformation =new CornerTransform(mContext, DensityUtil.dp2px(6));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false,false, true,true);
        Glide.D(mContext).r(getRealUrl(url)).a(RequestOptions.S0(transformation)
                .w0(res)
                .x(res)).i1(iv);
    }

    public static void displayTopCornerImage(Context mContext, String url, ImageView iv){
        CornerTransform transformation =new CornerTransform(mContext, DensityUtil.dp2px(6));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false,false, true,true);
        Glide.D(mContext).r(getRealUrl(url)).a(RequestOptions.S0(transformation)
                .w0(R.drawable.shape_radius_holder)
                .x(R.drawable.shape_radius_holder)).i1(iv);
    }
    public static void displayTopCornerImage(Context mContext, String url, ImageView iv,int res){
        CornerTransform transformation =new CornerTransform(mContext, DensityUtil.dp2px(6));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false,false, true,true);
        Glide.D(mContext).r(getRealUrl(url)).a(RequestOptions.S0(transformation)
                .w0(res)
                .x(res)).i1(iv);
    }
    /**
     * When StringUtils.g(url) is true, the value is replaced with an empty string. Otherwise it is
     * returned unchanged, so callers never pass the original value through in that case.
     */
    public static String getRealUrl(String url) {
        if (StringUtils.g(url)) {
            url = "";
        }

        return url;
    }
}
