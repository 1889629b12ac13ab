/*
 * A confirm dialog with a title, a message and two text buttons. showOptions fills the texts and
 * stores a callback tag. Only a click on the ensure button passes that tag to
 * CommonConfirmCallback, and every registered click dismisses the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import dialog.callback.CommonConfirmCallback;
import resources.R;

/**
 * @Description: 通用操作确定取消
 */
public class CommonConfirmDialog2 extends Dialog implements View.OnClickListener {
    private TextView titleText;
    private TextView messageText;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout buttonLayout;
    private CommonConfirmCallback listener;
    /**
     * Starts as "clearCache" and is replaced on each showOptions call. It is the only value the
     * listener receives.
     */
    private String callbackTag = "clearCache";

    public CommonConfirmDialog2(Context context, CommonConfirmCallback listener) {
        super(context, R.style.dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_common_confirm);
        Window window = this.getWindow();

        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        this.listener = listener;

        titleText = findViewById(R.id.tv_promptTitle);
        messageText = findViewById(R.id.tv_message);
        leftButton = findViewById(R.id.tv_cancel);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.tv_ensure);
        rightButton.setOnClickListener(this);
        buttonLayout = findViewById(R.id.rl_button);
        // Clicking the button row reaches onClick but, like the cancel button, only dismisses.
        buttonLayout.setOnClickListener(this);

    }

    /**
     * @param isOneButton      标题是否显示
     * @param title            标题
     * @param message          提示类容
     * @param leftBtn          左边按钮文字
     * @param rightBtn         右边按钮文字
     * @param callbackFunction 点击确认的回调Function
     */
    public void showOptions(boolean isOneButton, String title, String message, String leftBtn, String rightBtn, String callbackFunction) {
        // The dialog is shown before the texts are filled and without a visibility check. A repeat
        // call while visible therefore still replaces the texts and the callback tag.
        super.show();
        // isOneButton only toggles the title; both buttons stay visible either way.
        if (isOneButton) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        messageText.setText(message);
        leftButton.setText(leftBtn);
        rightButton.setText(rightBtn);
        this.callbackTag = callbackFunction;
        if (this.isShowing()) {
            return;
        }

        this.show();

    }


    @Override
    public void onClick(View view) {
        // 确定
        if (view.getId() == R.id.tv_ensure) {
            // A null callbackTag from showOptions is passed through as is.
            listener.commonConfirmDialogClickResult(callbackTag);
        }
        dismiss();

    }
}
