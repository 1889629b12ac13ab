/*
 * A message dialog with a right button and, in CONFIM_DIALOG mode, a left button and divider. Four
 * show methods set shared fields and click handlers. The class-level onClick reports leftTag and
 * payload on a right click, while showTwoButtons installs its own handlers reporting "left" with
 * payload and "right" with rightPayloadType. Fields persist across calls, so a show method that
 * doesn't set a field reuses the earlier value. Every handler dismisses.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import dialog.callback.ConfirmListener;
import resources.R;
import solrato.utilpackage.DeviceAppUtils;

/**
 * @Description: 通用两个选择按钮的提示弹窗 --保存取消操作
 */

public class TwoButtonDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by showWithTag and showPlainMessage. showMessage leaves it unchanged, so a right click
     * after showMessage reports an earlier tag, or null if none was ever set.
     */
    private String leftTag;
    private int rightPayloadType;
    private ConfirmListener listener;
    private DialogType dialogType;
    /**
     * showMessage and showWithTag set it and showPlainMessage sets it to null. showTwoButtons
     * leaves it, so its left handler reports whatever payload an earlier call stored.
     */
    private Object payload;
    private TextView titleText;
    private TextView messageText;
    private TextView leftButton;
    private TextView rightButton;
    private View divider;
    private RelativeLayout buttonLayout;

    public TwoButtonDialog(Context context, ConfirmListener listener) {
        super(context, R.style.dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_twobutton_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.CENTER;

        this.listener = listener;
        titleText = findViewById(R.id.dialog_title_text);
        messageText = findViewById(R.id.message_text);
        rightButton = findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);
        divider = findViewById(R.id.view);
        // The left button gets no listener here; it gets one only from a show method.
        leftButton = findViewById(R.id.dialog_left_btn);
        buttonLayout = findViewById(R.id.rl_layout);
        // Clicks on the button row reach onClick, which only dismisses because the id is not the
        // right button's.
        buttonLayout.setOnClickListener(this);
    }


    /**
     * @param message       提示内容
     */
    public void showMessage(String message, Object payload, DialogType dialogType) {
        if (this.isShowing()) {
            return;
        }
        this.dialogType = dialogType;
        // Re-registering this dialog undoes an anonymous right handler left by showTwoButtons.
        rightButton.setOnClickListener(this);
        // Other types hide the left button and divider, leaving one right button, and a right
        // click then dismisses without a callback.
        if (dialogType == DialogType.CONFIM_DIALOG) {
            divider.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);

        } else {
            divider.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);

        }
        this.payload = payload;
        messageText.setText(message);

        DeviceAppUtils.adjustTextGravity(messageText);

        this.show();
    }

    /**
     * @param message       提示内容
     * @param leftTag       左边按钮回传标识
     * @param payload       附加携带的参数
     */
    public void showWithTag(String message,String leftTag, Object payload, DialogType dialogType) {
        // Like showMessage, but it also stores leftTag and skips the gravity adjustment.
        if (this.isShowing()) {
            return;
        }
        this.dialogType = dialogType;
        if (dialogType == DialogType.CONFIM_DIALOG) {
            divider.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);

        } else {
            divider.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);

        }
        this.leftTag=leftTag;
        rightButton.setOnClickListener(this);
        this.payload = payload;
        messageText.setText(message);
        this.show();
    }


    /**
     * Reports the given tag with no payload on a right click.
     */
    public void showPlainMessage(DialogType dialogType, String tag) {
        // In any type other than CONFIM_DIALOG, a right click dismisses without reporting. The tag
        // is also the message text.
        if (this.isShowing()) {
            return;
        }
        this.dialogType = dialogType;
        if (dialogType == DialogType.CONFIM_DIALOG) {
            divider.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);

        } else {
            divider.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);

        }
        this.leftTag = tag;
        this.payload = null;
        rightButton.setOnClickListener(this);
        messageText.setText(tag);

        DeviceAppUtils.adjustTextGravity(messageText);

        this.show();
    }



    /**
     * @param message          提示内容
     * @param leftText         左边按钮文字
     * @param rightText        右边按钮文字
     * @param rightPayloadType 右边按钮携带的参数
     * @param isVisibility     是否显示底部布局
     */
    public void showTwoButtons(DialogType dialogType, String message, String leftText, String rightText, int rightPayloadType, boolean isVisibility) {
        // Texts and the left button are set only for CONFIM_DIALOG. Other types keep the
        // visibility and texts from the previous call, yet both handlers are still installed.
        if (this.isShowing()) {
            return;
        }
        this.rightPayloadType = rightPayloadType;
        this.dialogType = dialogType;
        if (dialogType == DialogType.CONFIM_DIALOG) {
            divider.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            rightButton.setText(rightText);
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.dialog_left_btn && TwoButtonDialog.this.dialogType == DialogType.CONFIM_DIALOG) {
                    // payload is not set by this method, so this reports the value from an earlier
                    // show call, or null.
                    listener.onDialogResult(TwoButtonDialog.this.dialogType, "left", payload);
                }
                dismiss();
            }
        });

        // Also replaces the right button's class-level handler until another show call restores
        // it: right clicks meanwhile report "right" with rightPayloadType, not leftTag and payload.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.dialog_right_btn && TwoButtonDialog.this.dialogType == DialogType.CONFIM_DIALOG) {
                    listener.onDialogResult(TwoButtonDialog.this.dialogType, "right", TwoButtonDialog.this.rightPayloadType);
                }
                dismiss();
            }
        });


        // A false value leaves the row's visibility as it was; it is never hidden here.
        if (isVisibility) {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        messageText.setText(message);

        DeviceAppUtils.adjustTextGravity(messageText);

        this.show();
    }

    /**
     * Right click reports leftTag, not a left or right label, except while showTwoButtons has
     * replaced this handler.
     */
    @Override
    public void onClick(View view) {
        // 保存
        if (view.getId() == R.id.dialog_right_btn && dialogType == DialogType.CONFIM_DIALOG) {
            // For example, after showWithTag("Save?", "save", obj, CONFIM_DIALOG), a right click
            // gives (CONFIM_DIALOG, "save", obj). A left click handled here only dismisses.
            listener.onDialogResult(dialogType, leftTag, payload);
        }
        dismiss();
    }

}
