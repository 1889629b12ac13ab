/*
 * Shows a centered confirmation dialog whose title, message, icon and confirm button are set on
 * each call to showWithContent. Either button reports its index to ConfirmListener2, 0 for confirm
 * and 1 for cancel, and then closes the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.callback.ConfirmListener2;
import resource.AppResources;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    private View titleContainer;
    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;
    private TextView confirmButton;
    private TextView cancelButton;
    private ConfirmListener2 listener;

    public ConfirmDialog2(Context context, ConfirmListener2 listener) {
        super(context, AppResources.StyleIds.centerDialog);
        // Taps outside the dialog do not close it, so it is normally closed through one of its
        // buttons.
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.confirmDialog2);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.listener = listener;

        titleContainer = findViewById(AppResources.IdRes.confirmTitleContainer);

        titleView = findViewById(AppResources.IdRes.confirmTitle);

        contentView = findViewById(AppResources.IdRes.confirmContent);

        iconView = findViewById(AppResources.IdRes.confirmIcon);

        confirmButton = findViewById(AppResources.IdRes.confirmButton);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(AppResources.IdRes.cancelButton);
        cancelButton.setOnClickListener(this);
    }

    public void showWithContent(String title, String content, boolean showIcon, boolean showConfirm, String confirmWord, String cancelWord) {
        // The dialog is made visible before its views are filled, and the show() call at the end
        // of this method runs on that same dialog.
        super.show();
        // A null or empty title hides the whole title container; for example "" gives GONE. The
        // title text is still set on the next line either way.
        if (!TextUtils.isEmpty(title))
            titleContainer.setVisibility(View.VISIBLE);
        else titleContainer.setVisibility(View.GONE);
        titleView.setText(title);
        contentView.setText(content);

        if (showIcon)
            iconView.setVisibility(View.VISIBLE);
        else
            iconView.setVisibility(View.GONE);

        // When showConfirm is false, confirmWord is ignored and only the cancel button remains
        // visible.
        if (showConfirm) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmWord);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        // The cancel button is never hidden here, so the dialog always offers at least that one
        // way out.
        cancelButton.setText(cancelWord);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.confirmButton) {
            // Index 0 means confirm and index 1 means cancel. The listener runs before dismiss().
            listener.onButtonClick(0);
        } else if (v.getId() == AppResources.IdRes.cancelButton) {
            listener.onButtonClick(1);
        }
        // Every click that reaches this handler closes the dialog, even when the view id matches
        // neither button.
        dismiss();
    }
}
