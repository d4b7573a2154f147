/*
 * Callback that receives a changed keyboard height and orientation.
 */
package com.garrador.library;

public interface KeyboardHeightObserver {

   void onKeyboardHeightChanged(int height, int orientation);

}
