/*
 * Slides an activity's content up when the soft keyboard would cover a chosen target view.
 * attachTo switches the window to adjust-nothing mode, takes the content root and replaces the
 * height provider. setTargetView, then enable, registers an observer and, after layout, records
 * the target's screen Y and shows the popup. Heights flow through the observer to postTranslation,
 * the handler and animateTranslation, which animates the root's translationY. disable hides the
 * keyboard and animates back to 0. Activity, container, provider and target are static, so only
 * one activity is handled at a time.
 */
package com.garrador.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class PreventKeyboardBlockUtil {
   public static PreventKeyboardBlockUtil instance;
   public static Activity activity;
   public static ViewGroup contentContainer;
   public static KeyboardHeightProvider heightProvider;

   public int keyboardHeight = 0;
   public int targetViewY = 0;
   public static boolean translated = false;
   public boolean listening = false;
   public static int savedOffset = 0;

   public static View targetView;
   public AnimatorSet animatorSet = new AnimatorSet();

   /**
    * attach Activity
    *
    * @param activity 你需要处理输入法的Activity,避免输入法block住输入光标
    */
   public static PreventKeyboardBlockUtil attachTo(Activity activity) {
      // The instance is created once and reused, but each call rebinds it to the given activity.
      if (instance == null) {
         instance = new PreventKeyboardBlockUtil();
      }
      setupActivity(activity);

      return instance;
   }

   public static void setupActivity(Activity _activity) {
      activity = _activity;
      // The system neither resizes nor pans the window, so the translation here is the only shift.
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      // The first child of the content frame is the layout the activity set, and it is the view
      // that gets translated.
      contentContainer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      translated = false;
      savedOffset = 0;

      // Releasing the old provider stops it reporting heights for the previous activity.
      if (heightProvider != null) {
         heightProvider.release();
         heightProvider = null;
      }
      heightProvider = new KeyboardHeightProvider(activity);
   }

   public final int getScreenY(View view) {
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      return location[1];
   }

   public static void detach() {
      activity = null;
      if (heightProvider != null) {
         heightProvider.release();
         heightProvider = null;
      }
   }

   /**
    * Animates the content container's translationY to the given offset.
    *
    * @param offset target translationY
    */
   public void animateTranslation(final int offset) {
      // Cancelling first and starting from the current translationY lets an interrupted animation
      // continue from where it stopped.
      animatorSet.cancel();
      animatorSet = new AnimatorSet();
      final float translationY = contentContainer.getTranslationY();
      ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(contentContainer, "translationY", translationY, offset);
      animatorSet.play(translationAnimator);
      animatorSet.setDuration(200);
      animatorSet.start();
   }


   /**
    * The no-argument Handler binds to the looper of the thread creating the instance, so
    * animations run there.
    */
   public Handler handler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
         animateTranslation(msg.arg1);
      }
   };

   public final void postTranslation(final int offset) {
      Message message = new Message();
      message.arg1 = offset;
      handler.sendMessage(message);
   }


   public PreventKeyboardBlockUtil setTargetView(View targetView) {
      this.targetView = targetView;
      return instance;
   }

   /**
    * 开始输入法的监听
    */
   public void enable() {
      listening = true;
      heightProvider.setKeyboardHeightObserver(new KeyboardHeightObserver() {
         @Override
         public void onKeyboardHeightChanged(int height, int orientation) {
            // landscape changes are ignored
            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
               return;
            }
            if (!listening) {
               return;
            }

            // Only changed heights reach the translation logic.
            if (keyboardHeight == height) {
               return;
            }
            keyboardHeight = height;

            // A hidden keyboard returns the content to 0, but only if it had been moved.
            if (keyboardHeight <= 0) {
               if (translated) {
                  dispatchTranslation(PreventKeyboardBlockUtil.this, 0);
                  translated = true;
               }
            } else {
               // For example, with a screen height of 2000 and a keyboard of 800, the keyboard's
               // top is at 1200. A target at Y 1100 with height 200 ends at 1300, giving an offset
               // of -100, so the content moves up 100.
               int animatorYValue = ScreenUtils.getScreenHeight() - keyboardHeight;
               if (animatorYValue > (targetViewY + targetView.getHeight())) {
                  return;
               }
               animatorYValue -= (targetViewY + targetView.getHeight());
               Log.i("tag","margin:" + animatorYValue);
               dispatchTranslation(PreventKeyboardBlockUtil.this, animatorYValue);
               translated = true;
            }
         }
      });

      // Posting waits until the target is laid out, so its screen Y is valid and the popup has a
      // window token. The Y is read once, before any translation.
      targetView.post(new Runnable() {
         @Override
         public void run() {
            targetViewY = getTargetViewYOf(PreventKeyboardBlockUtil.this, targetView);
            heightProvider.showPopup();
         }
      });
   }

   public static int getTargetViewYOf(PreventKeyboardBlockUtil preventKeyboardBlockUtil, View view) {
      return preventKeyboardBlockUtil.getScreenY(view);
   }

   public static void dispatchTranslation(PreventKeyboardBlockUtil preventKeyboardBlockUtil, int translation) {
      preventKeyboardBlockUtil.postTranslation(translation);
   }

   /**
    * 终止输入法的监听
    */
   public void disable() {
      // Clearing listening makes late callbacks return early. The zero offset animates the content
      // back, and close detaches the observer and dismisses the popup.
      listening = false;
      KeyboardUtils.hideSoftInput(activity);
      keyboardHeight = 0;
      postTranslation(0);
      if (heightProvider != null) {
         heightProvider.setKeyboardHeightObserver(null);
         heightProvider.close();
      }
   }
}
