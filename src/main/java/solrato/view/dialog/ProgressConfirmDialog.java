/*
 * Shows a centered dialog that cannot be cancelled and holds a progress button, confirm and cancel
 * buttons and a close icon. The caller sets the message, tag and mode with setContent, opens it
 * with showIfHidden and pushes progress through updateProgress. Every tap goes to
 * onProgressConfirmDialogClick along with the DialogType fixed at construction, and each button
 * decides whether the dialog closes.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.callback.AliPayUserInfoView;
import resources.AppResources;
import solrato.view.progressbutton.ProgressButton;

/**
 * 带进度按钮的确认弹窗
 */
public class ProgressConfirmDialog extends Dialog implements View.OnClickListener {
    private AliPayUserInfoView listener;
    private ImageView closeButton;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;
    private ProgressButton progressButton;
    /**
     * Passed back unchanged in every callback, so one listener can tell instances apart.
     */
    private DialogType type;
    /**
     * Sent only with progress-button taps; the other buttons report a null tag.
     */
    private String resultTag;
    /**
     * Mode 1 hides the confirm button in setContent, and mode 3 keeps the dialog open after
     * cancel.
     */
    private int mode;

    public ProgressConfirmDialog(Context context, AliPayUserInfoView listener, DialogType type) {
        super(context, AppResources.StyleIds.CommonDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_progress_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.CENTER;
        this.listener = listener;
        setCancelable(false);
        this.type = type;

        closeButton = findViewById(AppResources.IdRes.iv_progress_close);
        closeButton.setOnClickListener(this);

        messageView = findViewById(AppResources.IdRes.tv_progress_message);

        confirmButton = findViewById(AppResources.IdRes.btn_progress_confirm);
        confirmButton.setOnClickListener(this);

        cancelButton = findViewById(AppResources.IdRes.btn_progress_cancel);
        cancelButton.setOnClickListener(this);

        progressButton = findViewById(AppResources.IdRes.btn_progress);
        progressButton.setOnClickListener(this);
    }

    public void updateProgress(int progress) {
        progressButton.setProgress(progress);
    }

    /**
     * This method only ever hides views. A later call with closeButtonEnabled true, or with a mode
     * other than 1, does not bring the close icon or confirm button back on the same instance.
     */
    public void setContent(SpannableString content, String resultTag, boolean closeButtonEnabled, int mode) {
        this.mode = mode;
        this.resultTag = resultTag;
        messageView.setText(content);
        // Disabling close also removes the confirm button from the layout, not only the icon.
        if (!closeButtonEnabled) {
            closeButton.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.GONE);
        }
        if (mode == 1) {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void showIfHidden() {
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.btn_progress) {
            // The progress button does not dismiss the dialog. It hides the close icon so that
            // control can no longer be tapped while the dialog stays up, then reports resultTag
            // with the button's text.
            closeButton.setVisibility(View.INVISIBLE);
            listener.onProgressConfirmDialogClick(type,  resultTag, progressButton.getText());
        } else if (view.getId() == AppResources.IdRes.iv_progress_close) {
            // The close icon reports the fixed text "关闭弹框" with a null tag.
            listener.onProgressConfirmDialogClick(type,  null, "关闭弹框");
            dismiss();
        } else if (view.getId() == AppResources.IdRes.btn_progress_confirm) {
            listener.onProgressConfirmDialogClick(type,  null, confirmButton.getText().toString());
            dismiss();
        } else if (view.getId() == AppResources.IdRes.btn_progress_cancel) {
            listener.onProgressConfirmDialogClick(type,  null, cancelButton.getText().toString());
            // In mode 3 the dialog stays open after a cancel, so the caller must close it.
            if (mode != 3) {
                dismiss();
            }
        }
    }
}
