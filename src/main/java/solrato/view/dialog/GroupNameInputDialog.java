/*
 * Collects a group name in a centered dialog and hands it to GroupNameListener together with the
 * group id passed to showWithTitle. Confirm trims the input and, if it is blank, shows a toast and
 * keeps the dialog open. Otherwise it sends the name, and both confirm and cancel clear the field
 * and close the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dialog.callback.GroupNameListener;
import resources.AppResources;

/**
 * 填写分组Name弹窗
 */
public class GroupNameInputDialog extends Dialog implements View.OnClickListener {
    private GroupNameListener listener;
    private TextView titleView;
    private EditText nameInput;
    private TextView cancelView;
    private TextView confirmView;
    private Context context;
    /**
     * Set by showWithTitle and read on confirm; it stays 0 if confirm is reached before any
     * showWithTitle call.
     */
    private int groupId;

    public GroupNameInputDialog(Context context, GroupNameListener listener) {
        super(context, AppResources.StyleIds.CommonDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.dialog_group_name_input);
        Window window = getWindow();
        WindowManager.LayoutParams pa = window.getAttributes();
        pa.gravity = Gravity.CENTER;
        this.listener = listener;

        titleView = findViewById(AppResources.IdRes.tv_group_name_title);


        nameInput = findViewById(AppResources.IdRes.et_group_name);

        cancelView = findViewById(AppResources.IdRes.tv_group_name_cancel);
        cancelView.setOnClickListener(this);

        confirmView = findViewById(AppResources.IdRes.tv_group_name_confirm);
        confirmView.setOnClickListener(this);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The title and groupId are overwritten on every call, so one instance can be reused for
     * different groups. Because super.show() runs first, the isShowing() check returns early.
     */
    public void showWithTitle(String title, int groupId) {
        super.show();
        this.groupId = groupId;
        titleView.setText(title);
        if (isShowing()) {
            return;
        }
        show();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.tv_group_name_confirm) {
            // Trimming makes whitespace-only input count as empty; for example " Family " is sent
            // as "Family".
            String text = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(context, "分组名称不能为空", Toast.LENGTH_SHORT).show();
                // Returning before dismiss() keeps the dialog open and leaves the typed text in
                // place for correction.
                return;
            }
            nameInput.setText("");
            listener.onGroupNameConfirm(text, groupId);
        }
        // Clearing the field on every close means the next opening starts empty.
        nameInput.setText("");
        dismiss();
    }
}
