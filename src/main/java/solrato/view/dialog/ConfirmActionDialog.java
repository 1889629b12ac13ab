/*
 * Shows a fixed two-button prompt whose layout supplies all of its text. Confirm calls the
 * PromptCallback and then dismisses; cancel only dismisses.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dialog.callback.PromptCallback;
import res.AppResources;

/**
 * Description:提示弹框
 */
public class ConfirmActionDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private PromptCallback listener;

    public ConfirmActionDialog(Context context, PromptCallback backlistener) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_confirm_action);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        cancelButton = (TextView) findViewById(AppResources.IdRes.tv_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(AppResources.IdRes.tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    public void showDialog() {
        // The window is made visible here. The lines after it repeat show only when the dialog is
        // not already showing.
        super.show();
        if (isShowing())
            return;
        show();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons have this listener, so any other id leaves the dialog open.
        if (v.getId() == AppResources.IdRes.tv_cancel) {
            this.dismiss();
        }else if (v.getId() == AppResources.IdRes.tv_confirm) {
            // The callback runs before dismiss, so it fires while the dialog is still on screen.
            listener.onPromptConfirm();
            this.dismiss();
        }
    }
}
