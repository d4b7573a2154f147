/*
 * Runs alpha animations on views through one shared slot, currentAnimation: every start method
 * cancels whatever is there before installing its own, so at most one animation started here is
 * live at a time. running goes true when a blink starts and false when stopBlink runs, including
 * automatically at the end of a fade-in. The selected index and back listener are stored for
 * callers and not used by the animations.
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

public class UserAnimUtil {



    /**
     * The constructor casts its context, so it must be given an AppCompatActivity or it throws
     * ClassCastException.
     */
    public AppCompatActivity activity;
    public AssetManager assets;
    public AnimationSet animationSet;
    public int selectedIndex = -1;
    public boolean running = false;
    public DoBackListener listener;
    public AlphaAnimation currentAnimation,pulseAnimation;

    public UserAnimUtil(Context context) {
        activity = (AppCompatActivity) context;
        assets = context.getApplicationContext().getAssets();
        animationSet = new AnimationSet(true);

    }

    /**
     * Fades between 30% and full opacity, one second each way, until cancelled; only microLogo is
     * animated.
     */
    public void startPulse(ImageView microLogo,final TextView userText) {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        currentAnimation = new AlphaAnimation(0.3f, 1.0f);
        currentAnimation.setDuration(1000);
        currentAnimation.setRepeatCount(Animation.INFINITE);
        currentAnimation.setRepeatMode(Animation.REVERSE);
        // setAnimation attaches the animation so it starts when the view next draws, rather than
        // starting it at once.
        microLogo.setAnimation(currentAnimation);
    }

    public void startBlink(final TextView microLogo) {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        running = true;
        currentAnimation = new AlphaAnimation(0.1f, 1.0f);
        currentAnimation.setDuration(2000);
        currentAnimation.setRepeatCount(Animation.INFINITE);
        currentAnimation.setRepeatMode(Animation.REVERSE);
        microLogo.setAnimation(currentAnimation);
        microLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Repeat count 2 with reverse gives three 700ms passes (0.2 to 1, back to 0.2, then to 1),
     * about 2.1s in all, ending fully opaque before stopBlink clears it.
     */
    public void startFadeIn(final TextView view) {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        currentAnimation = new AlphaAnimation(0.2f, 1.0f);
        currentAnimation.setDuration(700);
        currentAnimation.setRepeatCount(2);
        currentAnimation.setRepeatMode(Animation.REVERSE);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopBlink(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(currentAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both views only when some animation has been started; before the first start this
     * does nothing.
     */
    public void clearAnimations(ImageView microLogo, TextView userText) {
        if (currentAnimation != null) {
            currentAnimation.cancel();
            microLogo.clearAnimation();
            userText.clearAnimation();
        }
    }

    /**
     * Resets running even when no animation exists, so isRunning reads false afterwards in every
     * case.
     */
    public void stopBlink(TextView userText) {
        running = false;
        if (currentAnimation != null) {
            currentAnimation.cancel();
            userText.clearAnimation();
        }
    }

    public DoBackListener getListener() {
        return listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(DoBackListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public interface DoBackListener{
        void onBack();
    }
}
