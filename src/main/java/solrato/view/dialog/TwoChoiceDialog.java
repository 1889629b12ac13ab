/*
 * Shows a centered dialog with a title, a subtitle and two option rows whose labels showOptions
 * fills in. Only a tap on the second option's text reports, passing that label to
 * CheckSignatureCallback. Taps on the second option's layout or the title only dismiss, and the
 * first option has no click handler at all.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.callback.CheckSignatureCallback;
import resources.AppResources;

public class TwoChoiceDialog extends Dialog implements View.OnClickListener {

    private CheckSignatureCallback listener;
    private TextView subtitleView;
    private TextView titleView;
    private RelativeLayout optionOneLayout;
    private TextView optionOneText;
    private RelativeLayout optionTwoLayout;
    private TextView optionTwoText;

    public TwoChoiceDialog(Context context, CheckSignatureCallback listener) {
        super(context, AppResources.StyleIds.CommonDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_person_mannager);
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.CENTER;
        this.listener = listener;

        // The first option's layout and text are never given a listener, so tapping them does
        // nothing.
        optionOneLayout = findViewById(AppResources.IdRes.layout_no);
        optionOneText = findViewById(AppResources.IdRes.tv_no);

        optionTwoLayout = findViewById(AppResources.IdRes.layout_yes);
        optionTwoLayout.setOnClickListener(this);

        subtitleView = findViewById(AppResources.IdRes.tv_subtitle);
        titleView = findViewById(AppResources.IdRes.tv_person_title);
        titleView.setOnClickListener(this);

        optionTwoText = findViewById(AppResources.IdRes.tv_yes);
        optionTwoText.setOnClickListener(this);

    }

    /**
     * Parameters are title, second label, subtitle, then first label. For example,
     * showOptions("T", "Yes", "S", "No") puts "No" on option one and "Yes" on option two.
     */
    public void showOptions(String title,String second,String subtitle,String first) {
        super.show();
        optionOneText.setText(first);
        subtitleView.setText(subtitle);
        titleView.setText(title);
        optionTwoText.setText(second);
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // Taps on layout_yes or on the title skip this branch and dismiss without reporting.
        if (view.getId() == AppResources.IdRes.tv_yes) {
            listener.commonConfirmHospitalDialogClickResult(optionTwoText.getText().toString());
        }
        dismiss();
    }
}
