/*
 * Tells a registered listener when the back key reaches this field before the input method handles
 * it. onKeyPreIme checks only the key code, not the action, so the listener can be called for both
 * the press and the release of one back key.
 */
package solrato.view.hideedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText隐藏监听
 */
public class BackEditText extends EditText {

    private OnBackListener backListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                backListener.onBack(BackEditText.this);
            }
        }
        // Returning false lets the input method and the default handling still process the key, so
        // the keyboard still closes.
        return false;
    }

    public void setBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

    public interface OnBackListener {
        void onBack(TextView textView);
    }

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
