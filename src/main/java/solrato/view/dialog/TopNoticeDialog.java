/*
 * Shows a title and content in a full-width bar anchored to the top of the screen, with the
 * window's decor background removed. showContent can be called again while the bar is visible to
 * replace both texts in place.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.AppResources;

/**
 * Description:顶部通知弹框
 */
public class TopNoticeDialog extends Dialog {
    private TextView contentText;
    private TextView titleText;

    public TopNoticeDialog(Context context) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_top_notice);
        Window w = getWindow();
        // Clearing the decor background leaves only the layout's own drawing visible around the
        // content.
        w.getDecorView().setBackground(null);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The height wraps the content and the width fills the screen, so the notice sits as a
        // strip along the top edge.
        lp.gravity = Gravity.TOP;
        w.setAttributes(lp);
        titleText = (TextView) findViewById(AppResources.IdRes.tv_notice_title);
        contentText = (TextView) findViewById(AppResources.IdRes.tv_notice_content);
    }

    public void showContent(String title, String content) {
        // The texts are set after show, and there is no guard before them. A call made while the
        // notice is visible therefore still replaces the title and content.
        super.show();
        titleText.setText(title);
        contentText.setText(content);
        if (isShowing())
            return;
        show();
    }
}
