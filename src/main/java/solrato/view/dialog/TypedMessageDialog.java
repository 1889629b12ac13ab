/*
 * Shows a centered message with one or two buttons and reports the outcome to a DialogCallback2.
 * Each show method records dialogType, and onClick reads it. A positive result needs both a
 * confirm tap and a CONFIM_DIALOG type. For any other type, the single confirm button reports
 * false, as do cancel taps.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dialog.callback.DialogCallback2;
import res.AppResources;

/**
 * 通用可输入提示框
 */

public class TypedMessageDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton, confirmButton, messageText, titleText;
    private DialogCallback2 listener;
    private View buttonLayout;
    private String text;
    //传入类型
    private DialogType dialogType;
    /**
     * onClick passes this value with a positive result.
     */
    private Object payload;

    public TypedMessageDialog(Context context, DialogCallback2 backlistener) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_message);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        titleText = (TextView) findViewById(AppResources.IdRes.tv_dialog_title);
        messageText = (TextView) findViewById(AppResources.IdRes.tv_dialog_message);
        confirmButton = (TextView) findViewById(AppResources.IdRes.tv_dialog_confirm);
        confirmButton.setOnClickListener(this);
        buttonLayout = (View) findViewById(AppResources.IdRes.view_dialog_buttons);
        cancelButton = (TextView) findViewById(AppResources.IdRes.tv_dialog_cancel);
    }

    /**
     * 一个按钮弹框
     *
     * @param dialogType 弹框类型
     * @param content    弹框消息
     */
    public void showWithMessage(DialogType dialogType, String content) {
        // A call made while the dialog is visible keeps the current content and type.
        if (isShowing()) return;
        this.dialogType = dialogType;
        // CONFIM_DIALOG shows the cancel button and attaches its listener. Other types hide the
        // button row and the cancel button.
        if (this.dialogType == DialogType.CONFIM_DIALOG) {
            buttonLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        messageText.setText(content);
        this.show();
    }


    /**
     * 两个按钮弹框
     *
     * @param dialogType 弹框类型
     * @param content    弹框消息
     * @param text1      按钮提示内容
     * @param text2      按钮提示内容
     */
    public void showWithButtons(DialogType dialogType, String content, String text1, String text2) {
        // The labels of a visible dialog are not replaced.
        if (isShowing()) return;
        this.dialogType = dialogType;
        if (this.dialogType == DialogType.CONFIM_DIALOG) {
            buttonLayout.setVisibility(View.VISIBLE);
            // The cancel label is set only for CONFIM_DIALOG. Other types keep the cancel label
            // from an earlier call, but the button stays hidden.
            cancelButton.setText(text2);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        // The confirm label is always replaced here. showWithMessage never resets it, so a later
        // showWithMessage keeps text1.
        confirmButton.setText(text1);
        messageText.setText(content);
        this.show();
    }

    @Override
    public void onClick(View v) {
        // For example, after showWithButtons(CALL_PHONE, ...) the confirm tap reports false with
        // null.
        if (v.getId() == AppResources.IdRes.tv_dialog_confirm && dialogType == DialogType.CONFIM_DIALOG) {
            listener.onDialogResult(dialogType, true, payload);
        } else {
            listener.onDialogResult(dialogType, false, null);
        }
        this.dismiss();
    }
}
