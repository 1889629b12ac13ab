/*
 * Shows a centered dialog with an image and a message that is fixed when the dialog is built. The
 * close image only dismisses. The action area calls the SettingsCallback and then dismisses.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dialog.callback.SettingsCallback;
import res.AppResources;
import solrato.view.textview.MyTextView;

/**
 * Description:一张图片和文字
 */
public class ImageMessageDialog extends Dialog implements View.OnClickListener{
    private ImageView closeButton;
    private MyTextView messageText;
    private LinearLayout actionLayout;
    private SettingsCallback listener;
    public ImageMessageDialog(Context context, String content, SettingsCallback backlistener) {
        super(context, AppResources.StyleIds.center_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_image_message);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        listener = backlistener;
        closeButton = (ImageView) findViewById(AppResources.IdRes.iv_close);
        closeButton.setOnClickListener(this);
        messageText = (MyTextView) findViewById(AppResources.IdRes.tv_image_message);
        // The message is set only here. Showing a different text means building a new instance.
        messageText.setText(content);
        actionLayout = (LinearLayout) findViewById(AppResources.IdRes.ll_action);
        actionLayout.setOnClickListener(this);
    }

    public void showDialog() {
        // Repeated calls keep the constructor's text, because nothing here changes it.
        super.show();
        if (isShowing())
            return;
        show();
    }

    @Override
    public void onClick(View v) {
        // Only the close image and the action area have this listener.
        if (v.getId() == AppResources.IdRes.iv_close){
            this.dismiss();
        }else if (v.getId() == AppResources.IdRes.ll_action){
            // The callback fires before dismissal, so it runs while the dialog is still on screen.
            listener.onSettingsAction();
            this.dismiss();
        }
    }
}
