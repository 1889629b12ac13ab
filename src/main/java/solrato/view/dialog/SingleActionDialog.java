/*
 * Shows a centered dialog with a single action area that calls the ActionCallback. Every click
 * then dismisses the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import dialog.callback.ActionCallback;
import res.AppResources;

/**
 * Description:一个按钮的点击弹框
 */
public class SingleActionDialog extends Dialog implements View.OnClickListener {
    private ActionCallback listener;
    private LinearLayout actionLayout;

    public SingleActionDialog(Context context, ActionCallback backlistener) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_single_action);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        actionLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_action);
        actionLayout.setOnClickListener(this);
    }

    public void showDialog() {
        // The window is made visible here. The lines after it call show again only when the dialog
        // is not already showing.
        super.show();
        if (isShowing())
            return;
        show();
    }

    @Override
    public void onClick(View v) {
        // Only the action area has this listener, so the callback runs on each click it delivers.
        if (v.getId() == AppResources.IdRes.ll_action) {
            listener.onAction();
        }
        // Dismissal follows the callback, so the listener runs while the dialog is still visible.
        SingleActionDialog.this.dismiss();
    }
}
