// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary) OnKeyboardListener: told when the soft keyboard
// opens or closes, with its height in pixels.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    /** isPopup: the keyboard is showing; keyboardHeight: the window height it covers (0 when closed). */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
