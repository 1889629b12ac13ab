/*
 * A centered dialog that shows an upload result message and passes a click on the action layout to
 * ConfirmDialogListener. State 1 only sets the message, state 2 also changes the icon background,
 * and any other state leaves the previous message in place. Every click, including the back icon,
 * dismisses the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.ConfirmDialogListener;
import resource.AppResources;

/**
 * 上传化验结果对话框
 */
public class UploadResultDialog extends Dialog implements OnClickListener {

    /**
     * Called without a null check on an action-layout click, so it must be non-null.
     */
    private ConfirmDialogListener listener;
    private DialogType type;
    private LinearLayout uploadLayout;
    private ImageView backButton;
    private int state;
    private TextView messageText;
    private ImageView iconView;

    public UploadResultDialog(Context context, ConfirmDialogListener listener) {
        super(context, AppResources.StyleIds.center_dialog);
        this.setCanceledOnTouchOutside(false); // 触摸屏幕是否取消此页面
        this.setContentView(AppResources.LayoutRes.dialog_upload_result);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        this.listener = listener;
        uploadLayout = (LinearLayout) findViewById(AppResources.IdRes.dialog_action_layout);
        uploadLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(AppResources.IdRes.upload_back);
        backButton.setOnClickListener(this);

        iconView = (ImageView) findViewById(AppResources.IdRes.upload_icon);
        messageText = (TextView) findViewById(AppResources.IdRes.upload_message);
    }

    public void showMessage(DialogType type, int state, String message) {
        // While open, the call is ignored, so the shown message stays as it is.
        if (this.isShowing())
            return;
        this.type = type;
        this.state = state;

        if (state == 1) {
            messageText.setText(message);
        } else if (state == 2) {
            messageText.setText(message);
            // No code here resets this background, so after a state 2 call it remains for later
            // state 1 calls on the same instance.
            iconView.setBackgroundResource(AppResources.DrawableIds.upload_result_icon);
        }

        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.dialog_action_layout) {// 确定
            // Passes on the clicked view itself, not the stored type or state.
            listener.clickResultUploadLaboratory(v);
        }

        // Runs for the back icon too, which only closes the dialog.
        this.dismiss();
    }

}
