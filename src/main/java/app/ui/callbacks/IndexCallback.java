/*
 * Callback pair reporting a changed integer index and a changed text string.
 */
package app.ui.callbacks;

public interface IndexCallback {
    void onIndexChanged(int index);
    void onTextChanged2(String content);
}
