/*
 * Callback with four int notifications; the range one also receives a maximum count.
 */
package app.ui.callbacks;

public interface NumberChangeListener {
    void onCountChanged(int newCount);
    void onIndexSelected(int newCount);
    void onStateChanged(int newCount);
    void onRangeChanged(int size,int maxCount);
}
