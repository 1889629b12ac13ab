/*
 * Bottom sheet offering two choices and reporting the outcome as a number to an OptionCallback: 1
 * for the first button, 2 for the second, and 3 when back is pressed while the dialog is shown.
 * Each of these paths notifies the callback and then dismisses. open only shows the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialog.callback.OptionCallback;
import resources.AppResources;
import solrato.utilpackage.DisplayUtil;

/**
 * 底部两项选择弹窗
 */
public class OptionDialog2 extends Dialog implements View.OnClickListener {

    private OptionCallback listener;

    public OptionDialog2(Context context, OptionCallback listener) {
        super(context, AppResources.StyleIds.bottom_dialog_style);
        // An outside tap closes the dialog without any callback, unlike the back key, which
        // reports 3.
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_option);
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full display width, is 250dp high, and is anchored to the bottom
        // with the slide animation style.
        lp.width = windowManager.getDefaultDisplay().getWidth() - 0;
        lp.height = DisplayUtil.dpToPx(context, 250);   //弹窗高度
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        Window regionPicker = getWindow();
        regionPicker.getAttributes().gravity = Gravity.BOTTOM;
        regionPicker.setWindowAnimations(AppResources.StyleIds.bottom_dialog_animation);

        this.listener = listener;
        (findViewById(AppResources.IdRes.first_option_button)).setOnClickListener(this);
        (findViewById(AppResources.IdRes.second_option_button)).setOnClickListener(this);
    }

    /**
     * 打开弹窗
     */
    public void open() {
        this.show();
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it sees the dialog still showing.
        if (v.getId() == AppResources.IdRes.first_option_button) {
            listener.onOptionSelected(1);
            dismiss();
        }
        else if (v.getId() == AppResources.IdRes.second_option_button) {
            listener.onOptionSelected(2);
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed: while the dialog is showing it reports 3 and closes it, and
                // otherwise it does nothing.
                result = true;
                if (isShowing()) {
                    listener.onOptionSelected(3);
                    dismiss();
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

}
