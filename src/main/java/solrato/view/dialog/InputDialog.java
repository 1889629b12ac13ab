/*
 * Shows a full-width, 60dp input bar anchored to the bottom of the screen. The confirm area checks
 * the trimmed text with InputValidator. Invalid text shows a toast and leaves the field as typed;
 * valid text goes to the DialogCallback and the field is cleared. Back pressed in the BackEditText
 * sends a separate callback. Any dismissal hands the trimmed field text to the TextResultCallback.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import dialog.callback.DialogCallback;
import dialog.callback.TextResultCallback;
import res.AppResources;
import solrato.log.TraceLog;
import solrato.utilpackage.DisplayUtil;
import solrato.utilpackage.InputValidator;
import solrato.view.hideedittext.BackEditText;

/**
 * Description:自定义键盘输入对话框
 */
public class InputDialog extends Dialog implements View.OnClickListener, BackEditText.OnBackListener {
    private RelativeLayout confirmLayout;

    private BackEditText inputEdit;
    /**
     * Static, so all instances share it. Repeated invalid submits update and reshow this one toast
     * instead of creating new ones.
     */
    private static Toast toast;
    private ArrayList<String> items;
    private Context context;
    private DialogCallback listener;
    private TextResultCallback resultListener;
    /**
     * No shown code reassigns it, so onBack passes true as the third callback argument.
     */
    private Boolean backFlag = true;

    public InputDialog(Context context, String hint, DialogCallback backlistener, TextResultCallback infolistener) {
        super(context, AppResources.StyleIds.dialog_style);
        this.context = context;
        // Tapping outside dismisses the bar, which fires the dismiss listener below.
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_input);
        resultListener = infolistener;
        //获取WindowManager
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取对话框当前的参数值
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        //宽度为屏幕宽度,高度60dp
        p.width = windowManager.getDefaultDisplay().getWidth();
        // The width is the default display's width in pixels, and the height is 60dp converted to
        // pixels for this device.
        p.height = DisplayUtil.dpToPx(context, 60f);
        window.setAttributes(p);
        //设置显示位置
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // Assigning BOTTOM replaces the CENTER_HORIZONTAL value set just before. With the
        // full-screen width the bar still spans the screen, resting at the bottom.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        //设置动画
        window.setWindowAnimations(AppResources.StyleIds.dialog_translucent_style);

        listener = backlistener;
        confirmLayout = (RelativeLayout) findViewById(AppResources.IdRes.rl_input_confirm);
        confirmLayout.setOnClickListener(this);
        inputEdit = (BackEditText) findViewById(AppResources.IdRes.et_input);
        TextUtils.isEmpty(hint);
        inputEdit.setBackListener(this);
        // After a valid submit the field was cleared, so a later dismissal reports an empty string
        // unless the user typed again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                String info = inputEdit.getText().toString().trim();
                resultListener.onTextResult(info);
            }
        });
    }

    /**
     * 强制显示键盘
     */
    public static void showKeyboard(View editText) {
        // Static helper for any view. Focus is requested before showSoftInput, and nothing happens
        // when the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            TraceLog.debug("执行-----------");
            // 获得焦点
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    //自定义inputEdit,按返回键的监听方法
    @Override
    public void onBack(TextView view) {
        // Reports "fanhui" under DialogType.GENDER. This handler does not dismiss or clear the
        // field.
        listener.onDialogCallback(DialogType.GENDER, "fanhui", backFlag);
    }

    /**
     * 初始化输入框
     */
    public void clearInput() {
        // Only the field is cleared. The dialog's visibility and both listeners stay as they were.
        inputEdit.setText("");
    }

    public void showDialog() {
        super.show();
        // Focuses the field but does not open the keyboard; showKeyboard does that separately.
        inputEdit.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.rl_input_confirm) {
            //提交
            boolean name = InputValidator.isValidInput(inputEdit.getText().toString().trim());
            if (!name) {
                // The dialog stays open and the field keeps its text, so the user can correct it.
                if (toast == null) {
                    toast = Toast.makeText(context, "输入内容不合法", Toast.LENGTH_LONG);
                } else {
                    toast.setText("输入内容不合法");
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // The dialog stays open after a valid submit. The field is cleared after the
                // callback, so the callback receives the text before clearing.
                listener.onDialogCallback(DialogType.GENDER, inputEdit.getText().toString().trim(), null);
                inputEdit.setText("");
            }
        }
    }
}
