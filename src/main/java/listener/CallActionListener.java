/*
 * Gets one of two calls, depending on which option is tapped in the two-choice popup.
 */
package listener;

/**
 * 底部两项选择弹窗（CallActionPopup）的点击回调
 */
public interface CallActionListener {
    void onFirstOptionClick();

    void onSecondOptionClick();
}
