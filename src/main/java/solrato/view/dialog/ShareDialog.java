/*
 * Shows a full-width bottom sheet of share targets and maps each tapped target to a
 * SharePlatformType, which is passed to the MissionCallback. Every click, cancel included, closes
 * the sheet afterwards, and outside touches do not close it.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialog.callback.MissionCallback;
import resources.AppResources;
import solrato.utilpackage.DisplayUtil;

/**
 *
 * 分享弹窗
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private MissionCallback listener;

    /**
     * 弹窗的初始化
     * @param context
     * @param listener
     */
    public ShareDialog(final Context context, MissionCallback listener) {
        // Uses the same bottom dialog style and animation ids as the picker dialogs.
        super(context, AppResources.StyleIds.bottomDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.shareDialog);
        this.listener = listener;

        // The sheet is 210 dp high, converted to pixels, and as wide as the default display; the
        // last gravity written to the attributes is BOTTOM.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth();
        lp.height = DisplayUtil.dpToPx(context, 210.0F);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(AppResources.StyleIds.bottomDialogAnimation);
        bindClickListeners();
    }

    /**
     * 绑定所有页面的点击事件
     */
    private void bindClickListeners() {
        // Five views share this listener, four platform targets and the cancel view, and onClick
        // tells them apart by id.
        findViewById(AppResources.IdRes.shareSina).setOnClickListener(this);
        findViewById(AppResources.IdRes.shareWeChatFriend).setOnClickListener(this);
        findViewById(AppResources.IdRes.shareQqFriend).setOnClickListener(this);
        findViewById(AppResources.IdRes.shareWeChatCoterie).setOnClickListener(this);
        findViewById(AppResources.IdRes.shareCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each platform id maps to one enum value; cancel matches none of them and falls through
        // to dismiss without calling the listener.
        if (id == AppResources.IdRes.shareSina) {
            listener.onSharePlatformSelected(SharePlatformType.SINA);
        } else if (id == AppResources.IdRes.shareWeChatFriend) {
            listener.onSharePlatformSelected(SharePlatformType.WE_CHAT_FRIEND);

        } else if (id == AppResources.IdRes.shareQqFriend) {
            listener.onSharePlatformSelected(SharePlatformType.QQ_FRIEND);

        } else if (id == AppResources.IdRes.shareWeChatCoterie) {
            listener.onSharePlatformSelected(SharePlatformType.WE_CHAT_FRIEND_COTERIE);

        }
        // Dismissal comes after the callback, so the listener runs while the sheet is still
        // showing.
        dismiss();
    }

    /**
     * 分享平台类型
     */
    public enum SharePlatformType {
        /**
         * 新浪微博
         */
        SINA,
        /**
         * 微信好友
         */
        WE_CHAT_FRIEND,
        /**
         * QQ好友
         */
        QQ_FRIEND,
        /**
         * 微信朋友圈
         */
        WE_CHAT_FRIEND_COTERIE
    }

}
