/*
 * Centered modal loading indicator that plays an animated GIF above a message. showLoading loads
 * the GIF through Glide, sets the text and shows the dialog. dismissLoading or the back key closes
 * it, while outside taps do not.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import resources.AppResources;

/**
 * @desc : No.2 loading dialog
 */
public class LoadingDialog2 extends Dialog {
    private Context context;
    private ImageView imageView;
    private TextView textView;

    public LoadingDialog2(Context context) {
        super(context, AppResources.StyleIds.loading_dialog_style);
        setContentView(AppResources.LayoutRes.dialog_loading);
        this.context = context;
        imageView = (ImageView) findViewById(AppResources.IdRes.loading_image);
        textView = (TextView) findViewById(AppResources.IdRes.loading_text);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Guarded, so calling it while the dialog is already hidden does nothing.
     */
    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }


    public boolean isVisible() {
        return isShowing();
    }


    public void showLoading(String message) {
        // The GIF is loaded into the image view again on every call, and the message replaces the
        // previous one.
        Glide.with(context).asGif().load(AppResources.DrawableRes.loading_animation).into(imageView);
        textView.setText(message);
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                result = true;
                if (isShowing()) {
                    dismiss();
                } else {
                    super.onBackPressed();
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }


}
