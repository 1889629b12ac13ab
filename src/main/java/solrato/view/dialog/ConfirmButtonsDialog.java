/*
 * Shows a centered dialog that switches between a two-button row and a single-button row with an
 * icon, chosen by a type string, and reports taps to a CheckSignatureCallback as the tapped
 * control's text. The constructor binds the views and registers clicks on the close icon, both
 * buttons of the two-button row and the one-button container. showOptions sets texts and
 * visibilities, and onClick reports a result and then dismisses.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.CheckSignatureCallback;
import resources.AppResources;

public class ConfirmButtonsDialog extends Dialog implements View.OnClickListener {
    private CheckSignatureCallback listener;
    private ImageView closeIcon;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout twoButtonLayout;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout oneButtonLayout;
    private TextView oneButton;
    private ImageView iconView;

    public ConfirmButtonsDialog(Context context, CheckSignatureCallback listener) {
        super(context, AppResources.StyleIds.CommonDialog);
        setCanceledOnTouchOutside(false);
        // Back can still close the dialog, but that path skips onClick, so the listener receives
        // no result.
        setCancelable(true);
        setContentView(AppResources.LayoutRes.dialog_confirm_2btn);
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.CENTER;
        this.listener = listener;
        closeIcon = findViewById(AppResources.IdRes.iv_close_2btn);
        closeIcon.setOnClickListener(this);

        titleView = findViewById(AppResources.IdRes.tv_title_2btn);

        messageView = findViewById(AppResources.IdRes.tv_content_2btn);

        leftButton = findViewById(AppResources.IdRes.tv_cancel);
        leftButton.setOnClickListener(this);

        rightButton = findViewById(AppResources.IdRes.tv_confirm_2btn);
        rightButton.setOnClickListener(this);

        twoButtonLayout = findViewById(AppResources.IdRes.layout_2btn);
        oneButtonLayout = findViewById(AppResources.IdRes.layout_1btn);
        // The click target is the container layout rather than the oneButton text, which is why
        // onClick matches layout_1btn.
        oneButtonLayout.setOnClickListener(this);

        oneButton = findViewById(AppResources.IdRes.tv_confirm1);

        iconView = findViewById(AppResources.IdRes.iv_icon);
    }

    public void showOptions(boolean twoTitles,String title, String message, String leftString, String rightString,String oneString,boolean closeButton, String type) {
        super.show();
        if(closeButton){
            closeIcon.setVisibility(View.VISIBLE);
        }else{
            closeIcon.setVisibility(View.GONE);
        }
        // The title is made visible in both branches, but only the false branch sets its text;
        // with twoTitles true it keeps whatever text it had before.
        if(twoTitles){
            titleView.setVisibility(View.VISIBLE);
        }else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        messageView.setText(message);
        // "leftandright" shows the two-button row and hides the icon, and "onebutton" shows the
        // single button and the icon. Any other type, including null (equals is called on the
        // literal), leaves those visibilities as the layout or an earlier call set them.
        if("leftandright".equals(type)){
            iconView.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftString);
            rightButton.setText(rightString);
        }else if("onebutton".equals(type)){
            iconView.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
            oneButtonLayout.setVisibility(View.VISIBLE);
            oneButton.setText(oneString);
        }
        // Because super.show() already ran at the top, isShowing() is true here and the method
        // normally returns.
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // Each button reports its displayed text. For example, if rightString was "OK", tapping
        // the right button passes "OK". The close icon instead passes the fixed string "关闭".
        if (view.getId() == AppResources.IdRes.tv_cancel) {
            listener.commonConfirmHospitalDialogClickResult(leftButton.getText().toString());
        } else if (view.getId() == AppResources.IdRes.tv_confirm_2btn) {
            listener.commonConfirmHospitalDialogClickResult(rightButton.getText().toString());
        } else if (view.getId() == AppResources.IdRes.iv_close_2btn) {
            listener.commonConfirmHospitalDialogClickResult("关闭");
        } else if (view.getId() == AppResources.IdRes.layout_1btn) {
            listener.commonConfirmHospitalDialogClickResult(oneButton.getText().toString());
        }
        dismiss();
    }
}
