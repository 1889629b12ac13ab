/*
 * Shows a centered informational dialog with a close icon and a single confirm area. A tap on
 * either one only dismisses the dialog and reports nothing. The code sets no texts, so what
 * appears comes from the inflated layout.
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

public class SimpleInfoDialog extends Dialog implements View.OnClickListener {
    private CheckSignatureCallback listener;
    private ImageView closeIcon;
    private TextView titleView;
    private TextView messageView;
    private TextView firstText;
    private TextView secondText;
    private LinearLayout firstLayout;
    private LinearLayout confirmLayout;
    private ImageView iconView;

    public SimpleInfoDialog(Context context) {
        super(context, AppResources.StyleIds.CommonDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.CENTER;
        this.listener = listener;
        closeIcon = findViewById(AppResources.IdRes.iv_close_simple);
        closeIcon.setOnClickListener(this);

        titleView = findViewById(AppResources.IdRes.tv_title_simple);

        messageView = findViewById(AppResources.IdRes.tv_content_simple);

        confirmLayout = findViewById(AppResources.IdRes.layout_1btn_simple);
        confirmLayout.setOnClickListener(this);
    }

    public void showSimple() {
        // super.show() runs first, so isShowing() is true below and the method returns there.
        super.show();
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // The id is not compared, so both registered views lead to the same dismiss().
        view.getId();
        dismiss();
    }
}
