/*
 * Shows a centered warning that neither the back key nor outside taps can close; tapping its
 * container, close icon or secondary icon closes it. showWarning ignores calls while the dialog is
 * already showing and stores the dialog type. For message type 4, it replaces the title and
 * message with a fixed certification notice and hides the secondary icon. Other message types
 * leave the texts as they already are.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.DialogCallback2;
import resource.AppResources;

/**
 * 界面提醒弹窗
 */
public class WarningDialog extends Dialog implements View.OnClickListener {
    private WarningDialog self = this;
    private LinearLayout container;
    private TextView titleView;
    private TextView messageView;
    private ImageView closeButton;
    private ImageView secondaryIcon;
    private DialogType dialogType;
    private DialogCallback2 listener;

    public WarningDialog(Context context, DialogCallback2 listener) {
        super(context, AppResources.StyleIds.centerDialog);
        setCanceledOnTouchOutside(false);//点击界面，弹窗不消失
        setContentView(AppResources.LayoutRes.warningDialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.listener = listener;
        titleView = findViewById(AppResources.IdRes.warningTitle);
        messageView = findViewById(AppResources.IdRes.warningMessage);
        container = findViewById(AppResources.IdRes.warningContainer);
        container.setOnClickListener(this);
        closeButton = findViewById(AppResources.IdRes.warningClose);
        closeButton.setOnClickListener(this);
        secondaryIcon = findViewById(AppResources.IdRes.warningSecondaryIcon);
        secondaryIcon.setOnClickListener(this);
    }

    /**
     * 注释：弹窗提醒
     *
     * @param type        弹窗类型
     * @param message     提示内容
     * @param messageType 提示的消息类型
     */
    public void showWarning(DialogType type, String message, int messageType) {
        // A call made while the dialog is visible changes nothing, not even the stored type.
        if (isShowing()) {
            return;
        }
        dialogType = type;
        // Nothing in this class makes the secondary icon visible again, so after a type-4 call it
        // stays hidden on later calls.
        if (messageType == 4) {//需要用户完成资质认证
            secondaryIcon.setVisibility(View.GONE);
            messageView.setText("医师等医疗从业人员需完成对应资质认证,才可解锁问诊等对应功能");
            titleView.setText("温馨提示");
        }
        // With both the back key and outside taps disabled, only the three wired views can close
        // the dialog.
        self.setCancelable(false);//返回键是否可关闭弹窗
        self.setCanceledOnTouchOutside(false);//点击弹窗外部是否关闭弹窗
        show();
    }

    @Override
    public void onClick(View v) {
        // Any of the container, the close icon or the secondary icon closes the dialog.
        dismiss();
    }

}
