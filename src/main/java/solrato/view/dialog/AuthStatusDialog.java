/*
 * Shows one of several authentication outcomes in a fixed, non-cancelable dialog by switching the
 * visibility, text and icon of views looked up once in the constructor. showAuthState handles
 * status 2, 4 and 5, and showFailure handles status 1. Each records the status and dialog type in
 * fields that onClick reads later. onClick maps the clicked view, the dialog type and the stored
 * status to a result for DialogCallback2, then dismisses. Every show method returns early while
 * the dialog is visible, so a second call cannot change what is on screen.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import dialog.callback.DialogCallback2;
import resources.R;
import solrato.log.TraceLog;

public class AuthStatusDialog extends Dialog implements View.OnClickListener {
    /**
     * The value reported when the confirm layout is clicked. Status 4 sets it to "Authentication"
     * and status 5 sets it to "return". Status 1 and 2 leave whatever an earlier call stored, or
     * "tag" on the first use.
     */
    private String tag = "tag";
    private LinearLayout confirmLayout;
    private LinearLayout cancelLayout;
    private ImageView closeIcon; // 关闭图标
    private DialogType dialogType;
    private DialogCallback2 listener;

    private TextView confirmText; // 确认

    private ImageView statusIcon; // 状态图标
    private TextView titleText; // 标题
    private TextView contentText; // 内容
    private TextView actionText; // 认证按钮
    private TextView subText; // 认证提醒的注解
    private TextView reasonText; // 失败原因
    /**
     * The status from the last showAuthState or showFailure call. onClick reads it to choose
     * between the "去关注用户" and "重新去认证" results and between the "取消" and null results.
     */
    private int status;
    private LinearLayout leftLayout;
    private LinearLayout bottomLayout;
    private LinearLayout retryLayout;

    private ImageView arrowIcon;

    public AuthStatusDialog(Context context, DialogCallback2 listener) {
        super(context, R.style.dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_auth_status);
        Window window = this.getWindow();

        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        this.listener = listener;
        confirmLayout = findViewById(R.id.gradient_Btn);
        cancelLayout = findViewById(R.id.gradient_Btn1);
        closeIcon = findViewById(R.id.cancel_Icon);

        confirmText = findViewById(R.id.getAuth_Text);

        statusIcon = findViewById(R.id.status_Icon__);
        titleText = findViewById(R.id.title_Text);
        contentText = findViewById(R.id.content_Text);
        actionText = findViewById(R.id.cancelAuth_Text);
        subText = findViewById(R.id.auth_info_Text);
        reasonText = findViewById(R.id.reason_text);

        // The confirm, cancel, close, retry and arrow views all share this class's onClick, which
        // tells them apart by view id.
        confirmLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        leftLayout = findViewById(R.id.auth_Img_layout);
        bottomLayout = findViewById(R.id.bottom_Layout);
        retryLayout = findViewById(R.id.retry_Layout);
        retryLayout.setOnClickListener(this);

        arrowIcon = findViewById(R.id.arrow_Icon);
        arrowIcon.setOnClickListener(this);

    }

    /**
     * Any status other than 2, 4 or 5 still shows the dialog, with the views as the previous call
     * left them. Each branch must therefore set every view it depends on.
     */
    public void showAuthState(DialogType dialogType, String tag, int status) {
        if (this.isShowing()) {
            return;
        }

        this.status = status;
        this.dialogType = dialogType;
        if (status == 2) {
            // 审核通过
            closeIcon.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);

            titleText.setText("审核通过");
            actionText.setVisibility(View.VISIBLE);
            actionText.setText("去关注用户");
            leftLayout.setVisibility(View.GONE);
            // Here tag is the parameter, shown as message text. The tag field keeps its earlier
            // value for this status.
            contentText.setText(tag);
            contentText.setGravity(Gravity.CENTER);
            reasonText.setVisibility(View.GONE);
            statusIcon.setBackgroundResource(R.drawable.icon_authentication_successfully_1);

            arrowIcon.setVisibility(View.GONE);

        }

        if (status == 4) {
            // 开始认证
            this.tag = "Authentication";
            closeIcon.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText("开始认证");
            titleText.setText("温馨提示");
            leftLayout.setVisibility(View.GONE);
            contentText.setText(tag);
            contentText.setGravity(Gravity.LEFT);
            reasonText.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.VISIBLE);
        }


        // Status 5 hides the bottom layout and shows the left layout with a "确认" label instead of
        // the action text.
        if (status == 5) {
            this.tag = "return";
            closeIcon.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            titleText.setText("温馨提示");
            confirmText.setText("确认");
            leftLayout.setVisibility(View.VISIBLE);
            contentText.setText(tag);
            contentText.setGravity(Gravity.CENTER);
            actionText.setVisibility(View.GONE);
            reasonText.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
        }


        // With back-key and outside-touch cancel both off, the dialog closes only through the
        // dismiss in onClick.
        this.setCancelable(false);        // false表示不可以用“返回键”消失
        this.setCanceledOnTouchOutside(false);
        this.show();
    }


    /**
     * Only status 1 configures the views; any other value shows the dialog as last configured. The
     * reason is prefixed, so reasons "X" displays "失败原因：X", and a null reasons displays
     * "失败原因：null" through Java string concatenation.
     */
    public void showFailure(DialogType dialogType, String tag, String reasons, int status) {
        if (this.isShowing()) {
            return;
        }
        this.status = status;
        this.dialogType = dialogType;
        if (status == 1) {
            closeIcon.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            titleText.setText("认证失败");
            leftLayout.setVisibility(View.GONE);
            contentText.setText(tag);
            contentText.setGravity(Gravity.LEFT);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText("重新认证");
            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText("失败原因：" + reasons);
            statusIcon.setBackgroundResource(R.drawable.icon_authentication_failed);
            arrowIcon.setVisibility(View.GONE);
        }

        this.setCancelable(false);        // false表示不可以用“返回键”消失
        this.setCanceledOnTouchOutside(false);
        this.show();
    }


    /**
     * Records only the dialog type and shows the dialog. Views, status, tag and cancel flags stay
     * as the previous show call set them.
     */
    public void showPendingConfirm(DialogType dialogType, String title, String noticeMessage, String cancelText) {
        if (this.isShowing()) {
            return;
        }
        this.dialogType = dialogType;
        this.show();
    }

    @Override
    public void onClick(View view) {
        // Confirm reports true only in CONFIM_DIALOG mode. With that type, a retry click reports
        // false with a label chosen by status. Every other click reports false with "取消" when
        // status is 4 and null otherwise: this covers cancel, close and arrow, and any click under
        // another type. For example, status 4 with the arrow clicked gives (type, false, "取消").
        if (view.getId() == R.id.gradient_Btn && dialogType == DialogType.CONFIM_DIALOG) {
            // 确定
            if (!TextUtils.isEmpty(tag)) {
                TraceLog.d("1111111111");
                listener.onDialogResult(dialogType, true, tag);
            } else {
                TraceLog.d("22222222");
                listener.onDialogResult(dialogType, true, null);
            }
        } else if (view.getId() == R.id.retry_Layout && dialogType == DialogType.CONFIM_DIALOG) {
            // 重新认证
            if (status == 2) {
                listener.onDialogResult(dialogType, false, "去关注用户");
            } else {
                listener.onDialogResult(dialogType, false, "重新去认证");
            }

        } else {
            if(status==4){
                TraceLog.d("关闭按钮-----------33333333");
                listener.onDialogResult(dialogType, false,"取消");
            }else {

                TraceLog.d("4444444");
                listener.onDialogResult(dialogType, false,null);
            }

        }
        // Runs after every branch, so every click closes the dialog after at most one callback.
        dismiss();
    }

}
