/*
 * Shows a titled two-button confirmation and reports the outcome to a CommonConfirmCallback as a
 * string. The show methods store pendingAction, and a confirming click sends it back; cancel sends
 * "cancel". Each show method calls super.show() before filling the views, so calling one again
 * while the dialog is visible replaces the title and message in place. The back key is intercepted
 * and does not go through Dialog's default handling.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.CommonConfirmCallback;
import res.AppResources;
import solrato.log.TraceLog;

/**
 * Description:点击确定，取消提示框
 */
public class CommonConfirmDialog extends Dialog implements View.OnClickListener {
    private CommonConfirmCallback listener;
    private TextView titleText, messageText, confirmButton, cancelButton;
    /**
     * Result string for a confirming click. It starts as "clearCache" and each show method
     * replaces it.
     */
    private String pendingAction = "clearCache";
    private LinearLayout confirmLayout;
    private LinearLayout extraLayout;
    /**
     * Type given to showConfirm. Only the back-key handler reads it.
     */
    private int mode;

    public CommonConfirmDialog(Context context, CommonConfirmCallback backlistener) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_common_confirm);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        titleText = (TextView) findViewById(AppResources.IdRes.tv_common_title);
        messageText = (TextView) findViewById(AppResources.IdRes.tv_common_message);
        cancelButton = (TextView) findViewById(AppResources.IdRes.tv_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(AppResources.IdRes.tv_confirm);
        confirmButton.setOnClickListener(this);
        confirmLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_common_confirm);
        confirmLayout.setOnClickListener(this);
        extraLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_common_extra);
    }

    //type为3时按返回键提示请重新登录
    public void showConfirm(boolean showTitle, String title, String content, int type) {
        super.show();
        if (showTitle) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // showConfirm hides the extra area and shows the confirm area. showCustom leaves both
        // alone, so they keep the state a previous showConfirm gave them.
        extraLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
        // Confirming after showConfirm always reports "去登录", whatever the title or content.
        pendingAction = "去登录";
        mode = type;
        titleText.setText(title);
        messageText.setText(content);
        if (isShowing())
            return;
        this.setCancelable(false);
        show();
    }


    //不同接口不同文字去调用
    public void showCustom(boolean showTitle, String title, String content, String contentLeft, String contentRight, String stringCallback) {
        super.show();
        if (showTitle) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        messageText.setText(content);
        // showCustom sets both button labels. showConfirm does not reset them, so later
        // showConfirm calls keep these labels.
        cancelButton.setText(contentLeft);
        confirmButton.setText(contentRight);
        pendingAction = stringCallback;
        if (isShowing())
            return;
        show();
    }

    @Override
    public void onClick(View v) {
        // Both the confirm text and the confirm layout send pendingAction. The cancel text sends
        // "cancel", and any other view only dismisses.
        if (v.getId() == AppResources.IdRes.tv_confirm) {
            listener.commonConfirmDialogClickResult(pendingAction);
            this.dismiss();
        } else if (v.getId() == AppResources.IdRes.ll_common_confirm) {
            listener.commonConfirmDialogClickResult(pendingAction);
            this.dismiss();
        } else if (v.getId() == AppResources.IdRes.tv_cancel) {
            listener.commonConfirmDialogClickResult("cancel");
            this.dismiss();
        } else {
            this.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back returns false without calling the superclass, so Dialog's own back handling
            // that starts in onKeyDown is skipped. Mode 3 only adds a log line, and other keys
            // pass through to the superclass.
            case KeyEvent.KEYCODE_BACK:
                if (mode == 3) {
                    TraceLog.debug("---------------请重登录");
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
