/*
 * Shows a centered popup describing what one kind of certificate upload requires, and reports that
 * kind back when the user taps the content area. The constructor inflates the layout and binds the
 * views. showUploadRequirement picks the title, icon and visible views from the upload type, then
 * shows the dialog. onClick passes the stored type to the callback when the content area is
 * tapped, and dismisses the dialog in every case. An outside tap does not close it.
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

import dialog.callback.DialogResultCallback;
import resources.AppResources;

/**
 * @desc : 证件上传要求弹窗
 */
public class CertificateUploadDialog extends Dialog implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleText;
    private LinearLayout hintLayout;
    private TextView hintText;
    private ImageView uploadImage;
    private DialogResultCallback callback;
    private LinearLayout contentLayout;
    private ImageView closeIcon;
    /**
     * Holds the last type given to showUploadRequirement; this is the value passed to onConfirm
     * when the content area is tapped.
     */
    private int uploadType;
    private DialogType dialogType;

    public CertificateUploadDialog(Context context, DialogResultCallback callback) {
        super(context, AppResources.StyleIds.certificate_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_certificate_upload);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        this.callback = callback;
        contentLayout = (LinearLayout) findViewById(AppResources.IdRes.content_layout);
        closeIcon = (ImageView) findViewById(AppResources.IdRes.close_icon);
        // Only the content area and the close icon get this listener, so onClick only ever sees
        // these two views.
        contentLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        iconView = (ImageView) findViewById(AppResources.IdRes.icon_image);
        titleText = (TextView) findViewById(AppResources.IdRes.title_text);
        hintLayout = (LinearLayout) findViewById(AppResources.IdRes.hint_layout);
        hintText = (TextView) findViewById(AppResources.IdRes.hint_text);
        uploadImage = (ImageView) findViewById(AppResources.IdRes.upload_image);
    }


    /**
     * 展示上传证件要求
     *
     * @param dialogType 弹出框类型
     * @param uploadType 上传证件类型，4.手持身份证  5.工作证
     */
    public void showUploadRequirement(DialogType dialogType, int uploadType) {
        // A call while the dialog is visible is ignored, so the stored type and the shown content
        // stay as they were.
        if (isShowing()) {
            return;
        }
        this.dialogType = dialogType;
        this.uploadType = uploadType;
        // Type 1 hides the title, hint and close icon and shows only the upload image. Types 2 to
        // 5 set a title and icon and hide the close icon. Any other value changes no view and
        // still shows the dialog.
        if (uploadType == 1) {
            closeIcon.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            uploadImage.setVisibility(View.VISIBLE);
        } else if (uploadType == 2) {
            closeIcon.setVisibility(View.GONE);
            titleText.setText("证件上传要求");
            iconView.setBackgroundResource(AppResources.MipmapRes.certificate_positive_id_card);

        } else if (uploadType == 3) {
            closeIcon.setVisibility(View.GONE);
            titleText.setText("证件上传要求");
            iconView.setBackgroundResource(AppResources.MipmapRes.certificate_negative_id_card);

        } else if (uploadType == 4) {
            closeIcon.setVisibility(View.GONE);
            titleText.setText("手持身份证上传要求");
            iconView.setBackgroundResource(AppResources.MipmapRes.certificate_holding_certificate);

        } else if (uploadType == 5) {
            closeIcon.setVisibility(View.GONE);
            titleText.setText("工作证上传要求");
            iconView.setBackgroundResource(AppResources.MipmapRes.certificate_shot_photo_hint);
        }
        this.show();
    }


    @Override
    public void onClick(View v) {
        // Tapping the content area confirms with the stored type. A tap on the close icon skips
        // the callback but still dismisses below.
        if (v.getId() == AppResources.IdRes.content_layout) {
            callback.onConfirm(uploadType);

        }
        dismiss();
    }

}
