/*
 * Drives the alpha animations of a live screen through three independent slots: mainAnimation for
 * the pulse, blink and fade-in on the main views, hintAnimation for a blinking hint, and
 * pulseAnimation for an on/off indicator. Starting into a slot cancels the animation it held, so
 * the three can overlap but each slot holds one animation at a time. running follows the main
 * slot, set by startPulse and startBlink and cleared by the stop methods, while pulsing guards the
 * indicator from restarting. The index and step fields are plain state for callers, which reset
 * returns to their initial values.
 */
package com.veltaro.fairywill.module_home.brushutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvedor.lib_base.config.ConstantUtil;
import com.veltaro.fairywill.module_home.R;

import io.reactivex.disposables.Disposable;

public class UserLiveAnimUtil {

    public boolean idle = false, visible = false;
    public AppCompatActivity activity;
    public AssetManager assets;
    public AnimationSet animationSet;
    public int currentIndex = 0, lastIndex = -1,nextIndex = -1;
    public boolean hintShown = false, pulseActive = false,reset_flag = false;
    public AlphaAnimation idleAnimation, mainAnimation,hintAnimation,pulseAnimation;
    public int step = 1,count = 0;
    public int pendingIndex = -1;
    public boolean running = false,pulsing = false;
    public Disposable disposable;


    /**
     * Casts the context, so it must be an AppCompatActivity or construction throws
     * ClassCastException.
     */
    public UserLiveAnimUtil(Context context) {
        activity = (AppCompatActivity) context;
        assets = context.getApplicationContext().getAssets();
        animationSet = new AnimationSet(true);
    }

    /**
     * Acts only when idleAnimation has been assigned; otherwise the shared animation set is left
     * untouched.
     */
    public void stopAll() {
        if (idleAnimation != null) {
            idleAnimation.cancel();
            animationSet.cancel();
            animationSet.reset();
        }
    }

    public void startPulse(ImageView microLogo,final TextView userText) {
        if (mainAnimation != null) {
            mainAnimation.cancel();
        }
        running =true;
        mainAnimation = new AlphaAnimation(0.3f, 1.0f);
        mainAnimation.setDuration(1000);
        mainAnimation.setRepeatCount(Animation.INFINITE);
        mainAnimation.setRepeatMode(Animation.REVERSE);

        // The old animation is cleared before the image is swapped to img_last, so the new pulse
        // starts on the new image.
        microLogo.clearAnimation();
        microLogo.setImageResource(R.drawable.img_last);
        microLogo.setAnimation(mainAnimation);
        microLogo.setVisibility(View.VISIBLE);
        userText.setVisibility(View.VISIBLE);
    }

    public void startBlink(final TextView microLogo) {
        if (mainAnimation != null) {
            mainAnimation.cancel();
        }
        running = true;
        mainAnimation = new AlphaAnimation(0.1f, 1.0f);
        mainAnimation.setDuration(2000);
        mainAnimation.setRepeatCount(Animation.INFINITE);
        mainAnimation.setRepeatMode(Animation.REVERSE);
        microLogo.setAnimation(mainAnimation);
        microLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Three 1000ms passes (0 to 1, back to 0, then to 1) take three seconds and end opaque; the
     * end callback then clears the view and sets ConstantUtil's enabled flag to true.
     */
    public void startFadeIn(final TextView view) {
        if (mainAnimation != null) {
            mainAnimation.cancel();
            view.clearAnimation();
        }
        mainAnimation = new AlphaAnimation(0.0f, 1.0f);
        mainAnimation.setDuration(1000);
        mainAnimation.setRepeatCount(2);
        mainAnimation.setRepeatMode(Animation.REVERSE);
        mainAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopMain(view);
                ConstantUtil.INSTANCE.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(mainAnimation);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Clears running even when the main slot is empty, so isRunning reads false after any call.
     */
    public void stopMain(TextView view) {
        running = false;
        if (mainAnimation != null) {
            mainAnimation.cancel();
            view.clearAnimation();
        }
    }

    public void stopMainView(TextView tvPage) {
        running = false;
        if (mainAnimation != null) {
            mainAnimation.cancel();
            tvPage.clearAnimation();
        }
    }

    /**
     * The view is hidden only if a main animation exists; with an empty slot it keeps its current
     * visibility.
     */
    public void hideAndStop(TextView page) {
        running = false;
        if (mainAnimation != null) {
            mainAnimation.cancel();
            page.clearAnimation();
            page.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Separate from the main slot, so a hint can blink while the main views animate. It repeats
     * forever, so the invisible step in the end callback can only follow the animation being ended
     * from outside.
     */
    public void startHint(final TextView tvTime) {
        if (hintAnimation != null) {
            hintAnimation.cancel();
        }
        hintAnimation = new AlphaAnimation(0.1f, 1.0f);
        hintAnimation.setDuration(1500);
        hintAnimation.setRepeatCount(Animation.INFINITE);
        hintAnimation.setRepeatMode(Animation.REVERSE);
        hintAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTime.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvTime.setAnimation(hintAnimation);
        tvTime.setVisibility(View.VISIBLE);
    }

    /**
     * isPulse 0 stops and hides the indicator; any other value starts a 400ms pulse unless one is
     * already marked running. Example: calling with 1 twice keeps the first animation, while 0
     * then 1 builds a new one.
     */
    public void setPulse(ImageView microLogo,int isPulse) {
        if (isPulse==0){
            if (pulseAnimation != null) {
                pulseAnimation.cancel();
            }
            pulsing =false;
            microLogo.setVisibility(View.INVISIBLE);
        }else {
            if (pulsing){
            }else {
                pulsing =true;
                pulseAnimation = new AlphaAnimation(0.3f, 1.0f);
                pulseAnimation.setDuration(400);
                pulseAnimation.setRepeatCount(Animation.INFINITE);
                pulseAnimation.setRepeatMode(Animation.REVERSE);
                microLogo.setAnimation(pulseAnimation);
                microLogo.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sets currentIndex to -1 rather than its initial 0 and leaves count and pendingIndex
     * unchanged.
     */
    public void reset() {
        currentIndex = -1;
        lastIndex = -1;
        nextIndex = -1;
        reset_flag = false;
        step = 1;
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    public boolean isRunning() {
        return running;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }
}
