/*
 * Static helpers that play a short shrink-then-grow scale bounce on views, and can swap ImageView
 * drawables once the bounce ends. The property-animator overloads scale X and Y together through
 * 1.0, 0.8, 1.2 and back to 1.0 in 500 ms. The time/index overload instead walks the shared scalex
 * table one step per tween, calling itself again from each end callback. The nested touch listener
 * triggers the single-view bounce when the finger lifts.
 */
package com.telvedor.lib_base.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ViewAnimUtil {

    public static void animationScale(View v){
        // -1 is the value the res overload reads as no drawable to swap, so this plays the bounce
        // only.
        animationScale(v,-1);
    }

    public static void animationScale(final View v,Animator.AnimatorListener animatorListener){
        //执行动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "ScaleX", 1.0f, 0.8f,1.2f,1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "ScaleY", 1.0f, 0.8f,1.2f,1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1,animator2);
        animatorSet.setDuration(500);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public static void animationScale(final View v, int res){
        //执行动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "ScaleX", 1.0f, 0.8f,1.2f,1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "ScaleY", 1.0f, 0.8f,1.2f,1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1,animator2);
        animatorSet.setDuration(500);
        // When res is not -1, v must be an ImageView, because the end callback casts it and would
        // throw ClassCastException otherwise.
        if (res != -1){
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ((ImageView)v).setImageResource(res);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        animatorSet.start();
    }

    /**
     * Public and mutable: these are the keyframes the step overload reads pairwise, so changing
     * them changes every bounce that overload starts afterwards.
     */
    public static float[] scalex = {1,0.8f,1.2f,1};
    /**
     * index must lie between 0 and scalex.length - 2 because index + 1 is read. Starting at 0, the
     * steps run 1 to 0.8, 0.8 to 1.2, then 1.2 to 1, each lasting time ms, so a full bounce takes
     * 3 × time. Pivots at 0.5 RELATIVE_TO_SELF keep the scaling centred.
     */
    public static void animationScale(final View v, final int time, final int index){
        //执行动画
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(scalex[index],scalex[index+1],scalex[index],scalex[index+1],Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(time);
        animationSet.addAnimation(scaleAnimation);
        v.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // With four entries, recursion stops after index 2, the last pair, because 2 is
                // not below 4 - 2.
                if (index < scalex.length -2){
                    animationScale(v,time,index+1);
                }
            }
        });

    }


    /**
     * Only v is animated, and v2 just gets res2 at the end. Only res is checked against -1, so
     * res2 is applied whenever res is set, and both views must be ImageViews in that case.
     */
    public static void animationScale(final View v, final View v2, final int res, final int res2){
        //执行动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "ScaleX", 1.0f, 0.8f,1.2f,1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "ScaleY", 1.0f, 0.8f,1.2f,1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1,animator2);
        animatorSet.setDuration(500);
        if (res != -1){
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ((ImageView)v).setImageResource(res);
                    ((ImageView)v2).setImageResource(res2);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        animatorSet.start();
    }

    public static class tabOntouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                animationScale(view);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as clicks, still receives it.
            return false;
        }
    }
}
