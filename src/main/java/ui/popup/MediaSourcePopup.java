/*
 * Full-screen popup offering camera or album as an image source. It reports the choice through
 * ImageSelectCallback and closes after any tap on its controls.
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import listener.ImageSelectCallback;
import app.AppResources;

public class MediaSourcePopup extends PopupWindow implements View.OnClickListener {
    private ImageSelectCallback listener;

    private MediaSourcePopup(Context context, View view, ImageSelectCallback listener) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches are turned off and a background drawable is set, so closing is left to
        // the cancel and dismissArea taps handled in onClick.
        setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x55555555));
        this.listener = listener;
        view.findViewById(AppResources.IdRes.camera).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.album).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.cancel).setOnClickListener(this);
        // dismissArea behaves like cancel: it matches no branch in onClick and only closes the
        // popup.
        view.findViewById(AppResources.IdRes.dismissArea).setOnClickListener(this);
    }

    public static MediaSourcePopup create(Context context, ImageSelectCallback listener) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.popupMediaSource, null);
        return new MediaSourcePopup(context, view, listener);
    }

    public void showAtBottom(View anchorView) {
        // Ignored while already showing, so repeated taps cannot show it a second time.
        if (isShowing()) {
            return;
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.IdRes.camera) {
            listener.actionCamera();
        } else if (id == AppResources.IdRes.album) {
            listener.actionAlbum();
        }
        // Runs after the callback for camera and album, and on its own for cancel and dismissArea.
        dismiss();
    }
}
