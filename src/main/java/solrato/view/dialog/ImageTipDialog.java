/*
 * Shows a centered tip dialog with a bold title, a confirm area and a close icon. Confirm notifies
 * the CommonHospitalDialogCallback and then closes the dialog, while close only dismisses it.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.CommonHospitalDialogCallback;
import resource.AppResources;

/**
 * 显示界面内容弹窗
 */
public class ImageTipDialog extends Dialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView titleView;
    private LinearLayout confirmButton;

    private CommonHospitalDialogCallback listener;

    public ImageTipDialog(Context context,CommonHospitalDialogCallback listener) {
        super(context, AppResources.StyleIds.centerDialog);
        // Taps outside the dialog do not close it, so it is closed through confirm or close.
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.imageTipDialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.listener = listener;
        closeButton = findViewById(AppResources.IdRes.imageTipClose);
        closeButton.setOnClickListener(this);
        titleView = findViewById(AppResources.IdRes.imageTipTitle);
        // Fake bold thickens the glyphs through the paint, with no bold typeface needed.
        titleView.getPaint().setFakeBoldText(true);
        confirmButton = findViewById(AppResources.IdRes.imageTipConfirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.imageTipConfirm) {
            // The callback runs before the dialog is dismissed.
            listener.onConfirmClick();
            dismiss();
        }else if (v.getId() == AppResources.IdRes.imageTipClose) {
            dismiss();
        }
    }
}
