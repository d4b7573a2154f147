/*
 * Helpers for a live button that counts a number up, expands to show a label, then folds itself
 * back, plus an endless spin for a logo image. expand widens the container and starts a width
 * transition, then schedules collapse two seconds later, which narrows it and hides the label when
 * the transition ends. Both width changes run through animateWidth, which reuses the label and
 * container given to the constructor.
 */
package com.veltaro.fairywill.module_home.brushutil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.telvedor.lib_base.util.UserUtil;
import com.drarivo.jgraph.utils.CalloutHelper;

public class LiveBtnAnimUtil {
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator rotateAnimator;
    public AutoTransition transition;
    public RelativeLayout container;
    public AnimatorSet animatorSet;
    public TextView textView;


    public LiveBtnAnimUtil(Context context, TextView tv,RelativeLayout rl){
        this.textView = tv;
        this.container = rl;
    }


    /**
     * Animates a float from 0 to number over one second, writing each frame's value through
     * UserUtil.round with 1 as its second argument, so the text counts up instead of jumping to
     * the total.
     */
    public static void animateNumber(TextView textView, double number) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                textView.setText(UserUtil.round(value,1)+"");
            }
        });
        animator.start();
    }

    /**
     * Must be called right after the new layout params are set: the delayed transition records the
     * current bounds and animates to the ones the next layout pass applies.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void animateWidth(ViewGroup tvText, final boolean expand) {
        // Made visible before the transition starts so the label is part of it when expanding; a
        // collapse hides it again only once the animation is done.
        textView.setVisibility(View.VISIBLE);
        transition = new AutoTransition();
        transition.setDuration(500);
        //设置动画监听类
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (!expand) textView.setVisibility(View.GONE);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(tvText,transition);
    }

    public void collapse() {
        // The cast assumes the container's parent is a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.width = CalloutHelper.dip2px(30);//设置宽度
        container.setLayoutParams(params);
        animateWidth(container, false);
    }

    public void expand() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.width = CalloutHelper.dip2px( 120);//设置宽度
        // Padding is in raw pixels, unlike the widths, which go through dip2px.
        container.setPadding(14,0,14,0);
        container.setLayoutParams(params);
        animateWidth(container, true);

        // Binds to the calling thread's looper, so expand must run on a thread that has one,
        // usually the main thread. Each call schedules its own collapse, so two expands within two
        // seconds cause two collapses.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                collapse();
            }
        }, 2000);
    }


    public void spin(ImageView logoImage){
        // Pivots at half the view's own width and height, so the image turns about its centre.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(new LinearInterpolator());

        // One full turn every five seconds at constant speed, repeated until the view's animation
        // is cleared.
        rotate.setDuration(5000);

        rotate.setRepeatCount(Animation.INFINITE);

        rotate.setFillAfter(true);

        rotate.setStartOffset(0);

        logoImage.startAnimation(rotate);
    }



    public void stopAnimation() {

    }

}
