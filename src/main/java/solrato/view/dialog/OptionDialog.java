/*
 * Presents a centered two-option chooser whose result reaches OptionListener as a boolean, with
 * null as the second argument in both cases. The second option reports true, while the first
 * option and the outer layout both report false. Every click on these three views closes the
 * dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dialog.callback.OptionListener;
import resource.AppResources;

/**
 * 选择项弹窗
 */
public class OptionDialog extends Dialog implements View.OnClickListener {
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private RelativeLayout outsideLayout;
    private OptionListener listener;

    public OptionDialog(Context context, OptionListener listener) {
        super(context, AppResources.StyleIds.centerDialog);
        // Window-level outside-touch closing is off. Instead, the outer layout in the content
        // takes those taps and reports them as the first option.
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.optionDialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.listener = listener;

        outsideLayout = findViewById(AppResources.IdRes.optionOutside);
        outsideLayout.setOnClickListener(this);
        firstOption = findViewById(AppResources.IdRes.firstOption);
        firstOption.setOnClickListener(this);

        secondOption = findViewById(AppResources.IdRes.secondOption);
        secondOption.setOnClickListener(this);
    }

    /**
     * 弹窗未显示时显示弹窗
     */
    public void showIfHidden() {
        // Callers can invoke this repeatedly; show() only runs when the dialog is not already
        // visible.
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.secondOption) {
            listener.onOptionSelected(true, null);
        } else if (v.getId() == AppResources.IdRes.firstOption || v.getId() == AppResources.IdRes.optionOutside) {
            listener.onOptionSelected(false, null);
        }
        // The dialog closes after every handled click, once the listener has run.
        dismiss();
    }

}
