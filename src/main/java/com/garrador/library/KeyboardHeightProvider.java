/*
 * Measures the soft keyboard's height with an invisible, zero-width, full-height popup that
 * resizes with the input method. Each global layout of the popup's content runs
 * checkKeyboardHeight, which subtracts the bottom of the visible frame from the screen height. It
 * stores the result per orientation and notifies the observer only when the value changes.
 * Construct the provider, set an observer, and call showPopup once the content view is attached.
 * Finish with close or release.
 */
package com.garrador.library;

import android.app.Activity;
import android.app.Service;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

public class KeyboardHeightProvider extends PopupWindow {

   public static final String TAG = "sample_KeyboardHeightProvider";

   public View popupView;
   public View parentView;
   public Activity activity;

   public KeyboardHeightObserver observer;

   public int lastKeyboardHeight;
   public int landscapeKeyboardHeight;
   public int portraitKeyboardHeight;

   public KeyboardHeightProvider(Activity activity) {
      super(activity);
      // Starting at 0 means a first measurement of no keyboard is not reported.
      this.lastKeyboardHeight = -0;
      this.activity = activity;

      LayoutInflater inflator = (LayoutInflater) activity.getSystemService(
            Service.LAYOUT_INFLATER_SERVICE);
      this.popupView = inflator.inflate(R.layout.popupwindow, null, false);
      setContentView(popupView);

      // Resizing mode makes the popup's window shrink above the keyboard, which is what the
      // visible-frame measurement relies on. INPUT_METHOD_NEEDED lets the popup share the screen
      // with the input method.
      setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
      parentView = activity.findViewById(android.R.id.content);

      // Zero width covers no content, while full height lets the frame bottom follow the
      // keyboard's top edge.
      setWidth(0);
      setHeight(LayoutParams.MATCH_PARENT);

      popupView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
   }

   public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
      this.observer = observer;
   }

   /**
    * Unlike release, the layout listener and references stay in place.
    */
   public void close() {
      this.observer = null;
      this.dismiss();
   }

   public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
         // After release, popupView is null, so late layout callbacks do nothing.
         if (popupView != null) {
            checkKeyboardHeight();
         }
      }
   };

   // The keyboard height is the part of the screen below the popup's visible display frame.
   public final void checkKeyboardHeight() {
      Point screenSize = new Point();
      activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

      Rect rect = new Rect();
      popupView.getWindowVisibleDisplayFrame(rect);

      int orientation = getOrientation();

      // For example, a screen height of 2000 and a frame bottom of 1200 give 800. A bottom equal
      // to the screen height gives 0, meaning hidden.
      int keyboardHeight = (screenSize.y) - (rect.bottom);

      // Repeated layouts with an unchanged height are dropped here.
      if (lastKeyboardHeight == keyboardHeight) {
         return;
      }

      lastKeyboardHeight = keyboardHeight;

      if (keyboardHeight == 0) {
         notifyObserver(0, orientation);
      } else {
         if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyObserver(keyboardHeight, orientation);
         } else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyObserver(keyboardHeight, orientation);
         }
      }
   }

   public final void notifyObserver(int keyboardHeight, int orientation) {
      if (observer != null) {
         observer.onKeyboardHeightChanged(keyboardHeight, orientation);
      }
   }

   /**
    * Removes the listener and nulls every reference, so the provider cannot be shown or measured
    * again afterwards.
    */
   public void release() {
      dismiss();
      popupView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

      observer = null;

      activity = null;
      parentView = null;
      popupView = null;
   }

   public void showPopup() {
      // showAtLocation needs the parent's window token, so nothing is shown before the content
      // view is attached or while already showing.
      if (!isShowing() && parentView.getWindowToken() != null) {
         // A transparent background keeps the popup invisible.
         setBackgroundDrawable(new ColorDrawable(0));
         showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
      }
   }

   public final int getOrientation() {
      return activity.getResources().getConfiguration().orientation;
   }
}
