/*
 * A picker anchored to the bottom of the screen that shows one wheel of strings and reports the
 * chosen string, with the current title, when confirm is tapped. One of the three load methods
 * must run before confirm, because the confirm click reads the items list they build. Each load
 * replaces that list and moves the wheel back to index 0. The result always carries
 * DialogType.GENDER, whichever list was loaded.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.UploadCallback;
import resource.AppResources;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean.DataBean;
import solrato.utilpackage.DisplayUtil;
import solrato.view.pickerview.lib.WheelView;

public class GenderPickerDialog extends Dialog implements OnClickListener {
    private UploadCallback listener;
    private ArrayList<String> items;
    private WheelView wheel;
    private TextView titleText;

    public GenderPickerDialog(Context context, UploadCallback listener) {
        super(context, AppResources.StyleIds.bottom_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_gender_picker);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full display width, and its height is 220dp converted to pixels.
        lp.width = windowManager.getDefaultDisplay().getWidth(); // 宽度
        lp.height = DisplayUtil.dpToPx(context, 220.0F);

        dialogWindow.setAttributes(lp);
        // The next line overwrites this gravity field on the same attributes object with BOTTOM
        // before the dialog is shown.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(AppResources.StyleIds.bottom_dialog_anim); // 添加动画

        this.listener = listener;
        findViewById(AppResources.IdRes.picker_cancel).setOnClickListener(this);
        findViewById(AppResources.IdRes.picker_confirm).setOnClickListener(this);
        wheel = (WheelView) findViewById(AppResources.IdRes.picker_wheel);
        titleText = (TextView) findViewById(AppResources.IdRes.picker_title);
    }

    /**
     * Fills items with the two genders; selection resets to the first entry.
     */
    public void loadGenders() {
        items = new ArrayList<String>();
        items.add("男");
        items.add("女");
        wheel.setItems(items, 0);
    }

    /**
     * Adds one wheel entry per DataBean, its position string, in list order; an empty list gives
     * an empty wheel.
     */
    public void loadTitles(List<DataBean> datas) {
        items = new ArrayList<String>();
        for (int i = 0; i < datas.size(); i++) {
            items.add(datas.get(i).getPosition());
        }
        wheel.setItems(items, 0);
    }

    /**
     * Copies the entries into a new list, so later changes to listTemp do not reach the wheel's
     * list.
     */
    public void loadItems(List<String> listTemp) {
        items = new ArrayList<String>();
        items.addAll(listTemp);
        wheel.setItems(items, 0);
    }

    /**
     * The title set here is sent back as the third argument of onItemPicked.
     */
    public void showTitle(String string) {
        titleText.setText(string);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.picker_cancel) {
            dismiss();
        }
        if (v.getId() == AppResources.IdRes.picker_confirm) {
            // Looks up the wheel's current index in items; with no load method called first, items
            // is null.
            listener.onItemPicked(DialogType.GENDER, items.get(wheel.getCurrentItem()), titleText.getText().toString());
        }
        dismiss();
    }
}
