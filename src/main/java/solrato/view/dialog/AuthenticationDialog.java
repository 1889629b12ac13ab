/*
 * Builds a centered prompt that touches outside it cannot close, and reports the user's choice
 * through a DialogCallback2. showByType fills the views with one of several fixed layouts chosen
 * by an integer action type. It records dialogType, actionType and callbackTag, and onClick reads
 * them later, so a show call has to come before any click for the callback to carry those values.
 * Every click dismisses the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.DialogCallback2;
import res.AppResources;
import solrato.log.TraceLog;

/**
 * Description:认证弹框
 */
public class AuthenticationDialog extends Dialog implements View.OnClickListener {
    private LinearLayout confirmLayout, cancelLayout ,bottomLayout, statusLayout, waitLayout;
    private ImageView iconView,badgeIcon;
    private TextView confirmButton, cancelButton, titleText, messageText;
    private DialogCallback2 listener;
    /**
     * Tag sent back on a positive click. It starts as "tag" and only action types 2, 4 and 5
     * overwrite it, so other types reuse the tag left by an earlier call.
     */
    private String callbackTag = "tag";
    //传入类型
    private DialogType dialogType;
    /**
     * Action type from the last showByType. onClick checks it for 4 to send "取消" with a negative
     * result.
     */
    private int actionType;

    public AuthenticationDialog(Context context, DialogCallback2 backlistener) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_authentication);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        confirmLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_auth_confirm);
        cancelLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_auth_cancel);
        iconView = (ImageView) findViewById(AppResources.IdRes.iv_auth_icon);
        confirmButton = (TextView) findViewById(AppResources.IdRes.tv_confirm);
        badgeIcon = (ImageView) findViewById(AppResources.IdRes.iv_auth_badge);
        titleText = (TextView) findViewById(AppResources.IdRes.tv_auth_title);
        messageText = (TextView) findViewById(AppResources.IdRes.tv_auth_message);
        cancelButton = (TextView) findViewById(AppResources.IdRes.tv_cancel);
        // The confirm layout, cancel layout, icon and bottom area all route to onClick. Any of
        // them except the confirm layout counts as a negative answer.
        confirmLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        iconView.setOnClickListener(this);
        statusLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_auth_status);
        waitLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_auth_wait);
        bottomLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_auth_bottom);
        bottomLayout.setOnClickListener(this);
    }


    /*
     * 根据不同情况设置不同类型
     *  @param content 弹框消息
     */
    public void showByType(DialogType dialogType, String content, int type) {
        // A call made while the dialog is visible is ignored, so none of the fields below change.
        if (isShowing())
            return;
        actionType = type;
        this.dialogType = dialogType;
        if (this.dialogType == DialogType.CONFIM_DIALOG) {

        }
        // These are independent checks on actionType. A value outside 2 to 5 changes no text or
        // visibility, and the dialog reopens exactly as the previous call left it.
        if (actionType == 2) {
            //删除关注用户
            callbackTag = "delete";
            confirmButton.setText("确定");
            titleText.setText("提示");
            messageText.setText("确认删除关注的用户？");
            messageText.setGravity(Gravity.CENTER);
            badgeIcon.setBackgroundResource(AppResources.DrawableIds.icon_delete_follow);
        }
        // Type 3 swaps the status area for the wait area. It leaves callbackTag and the confirm
        // label as an earlier call set them.
        if (actionType == 3) {
            //认证中
            statusLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            messageText.setText("请等待审核通过后再来邀请。");
            messageText.setGravity(Gravity.CENTER);
            titleText.setText("认证中");
        }
        // Types 4 and 5 make statusLayout visible again after type 3 hid it, and they show the
        // caller's content as the message. The two differ only in callbackTag and the confirm
        // label.
        if (actionType == 4) {
            //未认证
            callbackTag = "Authentication";
            iconView.setVisibility(View.INVISIBLE);
            waitLayout.setVisibility(View.INVISIBLE);
            titleText.setText("温馨提示");
            confirmButton.setText("马上认证");
            statusLayout.setVisibility(View.VISIBLE);
            messageText.setText(content);
            messageText.setGravity(Gravity.CENTER);
        }
        if (actionType == 5) {
            callbackTag = "return";
            iconView.setVisibility(View.INVISIBLE);
            waitLayout.setVisibility(View.INVISIBLE);
            titleText.setText("温馨提示");
            confirmButton.setText("确认");
            statusLayout.setVisibility(View.VISIBLE);
            messageText.setText(content);
            messageText.setGravity(Gravity.CENTER);
        }
        this.show();
    }

    /**
     * Only dialogType changes here. The views keep whatever the constructor's layout or a previous
     * showByType put in them.
     */
    public void showSimple(DialogType dialogType, String title, String content, String contentButtonText) {
        if (isShowing())
            return;
        this.dialogType = dialogType;
        if (this.dialogType == DialogType.CONFIM_DIALOG) {

        }
        this.show();
    }


    @Override
    public void onClick(View v) {
        // A positive result needs both the confirm layout and the CONFIM_DIALOG type. For example,
        // a confirm tap after showByType(CALL_PHONE, ...) goes to the negative branch.
        if (v.getId() == AppResources.IdRes.ll_auth_confirm && dialogType == DialogType.CONFIM_DIALOG) {
            if (!TextUtils.isEmpty(callbackTag)) {
                TraceLog.debug("1111111111");
                listener.onDialogResult(dialogType, true, callbackTag);
            } else {
                TraceLog.debug("22222222");
                listener.onDialogResult(dialogType, true, null);
            }
        } else {
            TraceLog.debug("33333333");
            // Example: after showByType(t, text, 4), tapping the cancel layout reports false with
            // "取消"; after type 2 the same tap reports false with null.
            if (actionType == 4) {
                listener.onDialogResult(dialogType, false, "取消");
            } else {
                listener.onDialogResult(dialogType, false, null);
            }
        }
        this.dismiss();
    }
}
