/*
 * Shows a centered dialog with a title, a message, an optional close icon and one confirm button,
 * and reports which of the two tappable controls was used to a CheckSignatureCallback. The
 * constructor inflates the layout, blocks cancelling by touching outside and registers this dialog
 * as click handler for the close icon and the confirm text. showConfirm fills the texts, and
 * onClick forwards a result string and then dismisses.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.callback.CheckSignatureCallback;
import resources.AppResources;

public class CommonConfirmDialog3 extends Dialog implements View.OnClickListener {
    private CheckSignatureCallback listener;
    private ImageView closeIcon;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;

    public CommonConfirmDialog3(Context context, CheckSignatureCallback listener) {
        super(context, AppResources.StyleIds.CommonDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_health_plan);
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.CENTER;
        this.listener = listener;
        closeIcon = findViewById(AppResources.IdRes.iv_close);
        closeIcon.setOnClickListener(this);

        titleView = findViewById(AppResources.IdRes.tv_title);

        messageView = findViewById(AppResources.IdRes.tv_content);

        confirmView = findViewById(AppResources.IdRes.tv_confirm);
        confirmView.setOnClickListener(this);
    }

    /**
     * super.show() runs before the texts are set, so isShowing() is already true at the check
     * below and the method normally returns there with the texts applied to the visible window.
     */
    public void showConfirm(String title,String message,String buttonOne,String buttonTwo,boolean leftClose,String style) {
        super.show();
        // GONE, unlike INVISIBLE, also removes the icon's space from the layout.
        if(leftClose){
            closeIcon.setVisibility(View.VISIBLE);
        }else{
            closeIcon.setVisibility(View.GONE);
        }
        titleView.setText(title);
        messageView.setText(message);
        confirmView.setText(buttonTwo);
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // The confirm result is the button's current text, which is the buttonTwo value from
        // showConfirm; the close icon reports the fixed string "关闭". Both cases, and any other
        // view, end in dismiss().
        if (view.getId() == AppResources.IdRes.tv_confirm) {
            listener.commonConfirmHospitalDialogClickResult(confirmView.getText().toString());
        } else if (view.getId() == AppResources.IdRes.iv_close) {
            listener.commonConfirmHospitalDialogClickResult("关闭");
        }
        dismiss();
    }
}
