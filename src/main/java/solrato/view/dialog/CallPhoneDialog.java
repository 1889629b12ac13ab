/*
 * Shows a centered message with an optional cancel button, chiefly for confirming a phone call.
 * Each show method sets dialogType and either shows the button row or hides it. The later click
 * handling depends on that type: only a confirm tap on a CALL_PHONE dialog reaches the
 * DialogCallback, carrying the text currently shown as the message.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dialog.callback.DialogCallback;
import res.AppResources;
import solrato.utilpackage.DeviceAppUtils;

/**
 * Description:用来拨打电话
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageText;
    private TextView titleText;
    private DialogCallback listener;
    /**
     * Row holding the buttons. It is visible only in the two-button modes.
     */
    private View buttonLayout;
    private String label, tag;
    //传入类型
    private DialogType dialogType;
    //传入数据
    private Object payload;

    public CallPhoneDialog(Context context, DialogCallback backlistener, DialogType type, String title) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_message);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        // Starting type. Every show method replaces it before showing.
        this.dialogType = type;
        titleText = (TextView) findViewById(AppResources.IdRes.tv_dialog_title);
        // The title is set once here, and no show method changes it.
        titleText.setText(title);
        messageText = (TextView) findViewById(AppResources.IdRes.tv_dialog_message);
        confirmButton = (TextView) findViewById(AppResources.IdRes.tv_dialog_confirm);
        confirmButton.setOnClickListener(this);
        buttonLayout = (View) findViewById(AppResources.IdRes.view_dialog_buttons);
        cancelButton = (TextView) findViewById(AppResources.IdRes.tv_dialog_cancel);
    }


    /**
     * 两个按钮弹框
     *
     * @param content 弹框消息
     */
    public void showMessage(String content, Object payload, DialogType dialogType) {
        // A call made while the dialog is visible keeps the current content and type.
        if (isShowing())
            return;
        this.dialogType = dialogType;
        // CONFIM_DIALOG shows the row and the cancel button and attaches its listener. Any other
        // type hides both, leaving the confirm button alone.
        if (this.dialogType == DialogType.CONFIM_DIALOG) {
            buttonLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        this.payload = payload;
        messageText.setText(content);
        this.show();
    }

    /**
     * 两个按钮弹框
     *
     * @param content 弹框消息
     * @param payload tag
     */
    public void showWithTag(String content, String tag, Object payload, DialogType dialogType) {
        // Same as showMessage, but also stores tag for this instance.
        if (isShowing())
            return;
        this.dialogType = dialogType;
        if (this.dialogType == DialogType.CONFIM_DIALOG) {
            buttonLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        this.tag = tag;
        this.payload = payload;
        messageText.setText(content);
        this.show();
    }

    /**
     * 拨打电话提示显示
     *
     * @param content 弹框消息
     * @param type    1表示确定，3表示拨打，其他表示开启
     */
    public void showCallPhone(DialogType dialogType, String content, int type) {
        // A call made while the dialog is visible is ignored, even if it carries a different
        // number.
        if (isShowing())
            return;
        this.dialogType = dialogType;
        if (this.dialogType == DialogType.CALL_PHONE) {
            // Content containing a digit gets the call labels before type is checked. So
            // showCallPhone(CALL_PHONE, "10086", 1) shows "拨打", not "确定".
            if (DeviceAppUtils.containsDigit(content)) {
                confirmButton.setText("拨打");
                cancelButton.setText("取消");
            } else if (type == 1) {
                confirmButton.setText("确定");
                cancelButton.setText("取消");
            } else if (type == 3) {
                confirmButton.setText("拨打");
                cancelButton.setText("取消");
            } else {
                confirmButton.setText("开启");
                cancelButton.setText("不开启");
            }
            buttonLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            // Other types leave the button labels from any earlier CALL_PHONE call.
            buttonLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        messageText.setText(content);
        // Runs after the new text is set.
        DeviceAppUtils.adjustTextGravity(messageText);
        this.show();
    }

    @Override
    public void onClick(View v) {
        // A cancel tap, or a confirm tap on any type other than CALL_PHONE, only dismisses.
        if (v.getId() == AppResources.IdRes.tv_dialog_confirm) {
            if (dialogType == DialogType.CALL_PHONE) {
                // The string passed is whatever the message view shows, for example the content
                // given to showCallPhone.
                listener.onDialogCallback(dialogType, messageText.getText().toString(), null);
            }
        }
        this.dismiss();
    }
}
