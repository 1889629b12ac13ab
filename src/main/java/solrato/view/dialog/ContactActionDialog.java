/*
 * Shows a full-width bottom sheet that asks the user to confirm one of two contact actions, picked
 * by an int mode, and calls ContactActionListener only when the action row is tapped. Touching
 * outside or tapping the cancel row closes the sheet without a callback. The constructor sizes and
 * positions the window, sets a slide animation style and wires both rows.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.callback.ContactActionListener;
import resources.AppResources;

/**
 * 取消关注，会话行为等弹窗
 */
public class ContactActionDialog extends Dialog implements View.OnClickListener {

    private ContactActionListener listener;

    private RelativeLayout cancelLayout;
    private RelativeLayout blockLayout;

    private TextView actionView;
    private TextView tipView;

    private ImageView iconView;

    public ContactActionDialog(Context context, ContactActionListener listener) {
        super(context, AppResources.StyleIds.BottomDialog);
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_contact_action);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the width to the display width in pixels makes the sheet span the whole screen.
        lp.width = m.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Both references point to the same window's attributes, so setting BOTTOM here replaces
        // the CENTER_HORIZONTAL gravity set just above.
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.BOTTOM;

        window.setWindowAnimations(AppResources.StyleIds.BottomDialogAnimation);
        this.listener = listener;

        actionView = findViewById(AppResources.IdRes.tv_contact_action);
        tipView = findViewById(AppResources.IdRes.tv_contact_tip);

        blockLayout = findViewById(AppResources.IdRes.layout_contact_block);
        blockLayout.setOnClickListener(this);

        cancelLayout = findViewById(AppResources.IdRes.layout_contact_cancel);
        cancelLayout.setOnClickListener(this);

        iconView = findViewById(AppResources.IdRes.iv_contact_icon);
    }

    public void showForMode(int mode) {
        // If the sheet is already visible, the mode is ignored and the current texts stay.
        if (isShowing()) {
            return;
        }
        // Mode 1 labels the action as an unfollow and hides the icon and tip. Mode 2 labels it as
        // deleting a group and shows the icon and tip. Any other mode keeps the texts and
        // visibilities from the previous call or the layout.
        if (mode == 1) {
            tipView.setText("同时会屏蔽对方的临时会话，不再接收此人的消息。");
            actionView.setText("取消关注");
            iconView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        } else if (mode == 2) {
            tipView.setText("删除该分组后，组内用户将迁移至默认分组。");
            actionView.setText("删除分组");
            iconView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // Only the block row confirms; the cancel row falls through to dismiss() alone.
        if (view.getId() == AppResources.IdRes.layout_contact_block) {
            listener.onContactActionConfirm();
        }
        dismiss();
    }
}
