/*
 * Full-screen popup with two action options and cancel controls, laid out in two variants chosen
 * by callType. Taps on either variant's option buttons reach the same CallActionListener methods,
 * and every click closes the popup.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import listener.CallActionListener;
import app.AppResources;

public class CallActionPopup extends PopupWindow implements View.OnClickListener {
    private CallActionListener listener;

    private CallActionPopup(Context context, View view, CallActionListener listener, int callType) {
        // Sized to match the parent in both directions, so the inflated layout fills the area the
        // popup is shown in.
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        this.listener = listener;
        // All six buttons share this class as their listener; onClick tells them apart by id.
        view.findViewById(AppResources.IdRes.firstOption).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.secondOption).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.optionCancel).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.optionCancelAlt).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.firstOptionAlt).setOnClickListener(this);
        view.findViewById(AppResources.IdRes.secondOptionAlt).setOnClickListener(this);
        // Only callType 1 shows the typeOneOptions group; any other value, such as 0 or 2, shows
        // defaultOptions instead, so exactly one group is visible.
        if (callType == 1) {
            view.findViewById(AppResources.IdRes.typeOneOptions).setVisibility(View.VISIBLE);
            view.findViewById(AppResources.IdRes.defaultOptions).setVisibility(View.GONE);
        } else {
            view.findViewById(AppResources.IdRes.typeOneOptions).setVisibility(View.GONE);
            view.findViewById(AppResources.IdRes.defaultOptions).setVisibility(View.VISIBLE);
        }
    }

    public static CallActionPopup create(Context context, CallActionListener listener, int callType) {
        // Inflates without a parent view; the constructor then wires the buttons and picks the
        // visible variant.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.popupCallAction, null);
        return new CallActionPopup(context, view, listener, callType);
    }

    /**
     * Calling this while the popup is already showing does nothing, so repeated taps cannot show
     * it a second time.
     */
    public void showAtBottom(View anchorView) {
        if (isShowing()) {
            return;
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each option has a primary and an alternate id, so both layout variants map to the same
        // listener call; cancel ids match neither branch.
        if ((id == AppResources.IdRes.firstOption) ||
                (id == AppResources.IdRes.firstOptionAlt)) {
            listener.onFirstOptionClick();
        } else if ((id == AppResources.IdRes.secondOption) ||
                (id == AppResources.IdRes.secondOptionAlt)) {
            listener.onSecondOptionClick();
        }
        // Runs for every click, so cancel buttons just close the popup without notifying the
        // listener.
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height is cut to the space below the anchor. With a 1920-pixel
        // display and an anchor whose visible bottom is at 400, the popup is 1520 pixels tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
