/*
 * A full-width, 220dp-high dialog with a rotating image that ignores outside touches. The
 * animation is loaded and started in the constructor, and hideLoading cancels it and dismisses
 * only while the dialog is showing.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import resources.R;
import solrato.utilpackage.DisplayUtil;

/**
 * @Description: 加载时显状态弹窗（可取消）
 */
public class LoadingDialog extends Dialog {
    /**
     * Started only in the constructor and cancelled only by hideLoading.
     */
    private Animation spinAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.report_dialog);
        // 点外边不可取消
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_load);

        WindowManager             manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        android.view.Window       window  = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = manager.getDefaultDisplay().getWidth();
        layoutParams.height = DisplayUtil.dpToPx(context, 220.0F);
        window.setAttributes(layoutParams);

        window.setGravity(Gravity.CENTER_HORIZONTAL);
        Window window1 = this.getWindow();
        WindowManager.LayoutParams wmlp = window1.getAttributes();
        wmlp.gravity = Gravity.CENTER;

        // startNow fixes the start time at construction, before the dialog is shown.
        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.progressbar_rotate);
        ImageView mLoadingBar =  findViewById(R.id.load_Img);
        mLoadingBar.setAnimation(spinAnimation);
        spinAnimation.startNow();
    }

    /**
     * 取消加载状态
     */
    public void hideLoading() {
        // When the dialog is not showing, nothing happens, and the animation is not cancelled
        // either.
        if (this.isShowing()) {
            spinAnimation.cancel();
            dismiss();
        }
    }

}
