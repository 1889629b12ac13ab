/*
 * Shows a bottom sheet where the user requests a verification code for the account phone stored in
 * preferences, then submits it. Requesting a code disables the request button and starts a
 * 60-second countdown. The countdown is driven by delayed Handler messages and re-enables the
 * button when it runs out. Submit checks that the phone and code are non-empty, passes both to
 * VerifyCodeListener, clears the field and closes the sheet; the close icon and the outer layout
 * only close it. Focus and text listeners on the code field recolor its underline and show the
 * clear control while text is present.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dialog.callback.VerifyCodeListener;
import resource.AppResources;
import solrato.utilpackage.DisplayUtil;
import solrato.utilpackage.PreferenceUtil;

/**
 * 验证码输入弹窗
 */
public class VerifyCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView phoneText;
    private TextView getCodeButton;
    private Button submitButton;
    private EditText codeEdit;
    private ImageView codeUnderline;
    private DialogType dialogType;
    private TextView clearButton;
    private RelativeLayout outsideLayout;
    private ImageView closeButton;
    private VerifyCodeListener listener;
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Seconds left before another code can be requested. It goes back to COUNTDOWN_SECONDS
     * whenever a countdown finishes.
     */
    private int countdown = COUNTDOWN_SECONDS;
    // 倒计时消息，每秒发送一次
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1006 are handled; each one takes one second off the
            // count.
            if (msg.what == 1006) {
                // Trace: the first message arrives right after the tap, turns 60 into 59 and shows
                // "59s…". The message that turns 1 into 0 resets the count to 60, restores the
                // button label and re-enables the button.
                --countdown;
                if (countdown > 0) {
                    getCodeButton.setText(String.valueOf(countdown) + "s后重新获取");
                    // Each tick schedules the next one a second later, so only one chain of
                    // messages runs at a time.
                    countdownHandler.sendEmptyMessageDelayed(1006, 1000L);
                } else {
                    countdown = COUNTDOWN_SECONDS;
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setEnabled(true);
                }
            }
        }
    };

    public VerifyCodeDialog(Context context, VerifyCodeListener listener, DialogType type) {
        super(context, AppResources.StyleIds.bottomDialog);
        // This sheet, unlike the centered dialogs, closes when the user taps outside it.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(AppResources.LayoutRes.verifyCodeDialog);

        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth();
        // The sheet is as wide as the display in pixels and 350 dp high.
        lp.height = DisplayUtil.dpToPx(context, 350.0F);
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // The gravity field on the same attributes object is then set to BOTTOM, so the sheet is
        // anchored to the bottom of the screen.
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(AppResources.StyleIds.bottomDialogAnimation);

        this.listener = listener;
        this.dialogType = type;
        submitButton = this.findViewById(AppResources.IdRes.submitButton);
        submitButton.setOnClickListener(this);

        phoneText = this.findViewById(AppResources.IdRes.phoneText);

        codeEdit = this.findViewById(AppResources.IdRes.codeEdit);
        getCodeButton = this.findViewById(AppResources.IdRes.getCodeButton);
        getCodeButton.setOnClickListener(this);

        closeButton = this.findViewById(AppResources.IdRes.verifyClose);
        closeButton.setOnClickListener(this);

        codeUnderline = this.findViewById(AppResources.IdRes.codeUnderline);

        clearButton = this.findViewById(AppResources.IdRes.clearCodeButton);

        outsideLayout = this.findViewById(AppResources.IdRes.verifyOutside);
        outsideLayout.setOnClickListener(this);

        // The account number stored in preferences is shown here and later read back from this
        // view as the phone to use.
        phoneText.setText(PreferenceUtil.getDoctorString("account"));

        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline is gray while the field is unfocused and blue while it has focus.
                if (!hasFocus) {
                    //失去焦点
                    codeUnderline.setBackgroundColor(android.graphics.Color.parseColor("#B3B3B3"));
                } else {
                    //得到焦点
                    codeUnderline.setBackgroundColor(android.graphics.Color.parseColor("#0096FF"));
                }
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear control's space, so the layout does
                // not shift as the user types.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.getCodeButton) {
            String phone = phoneText.getText().toString().trim();
            // A disabled button gets no clicks, so further taps are blocked until the countdown
            // re-enables it, and no second message chain starts.
            getCodeButton.setEnabled(false);
            countdownHandler.sendEmptyMessage(1006);
            listener.requestVerifyCode(phone);
        } else if (v.getId() == AppResources.IdRes.submitButton) {
            String phone = phoneText.getText().toString().trim();
            // Both checks trim first, so whitespace-only input counts as empty; a failed check
            // shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(context, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The listener receives the values before the field is cleared, and the sheet then
            // closes.
            listener.submitVerifyCode(phone, code);
            codeEdit.setText("");
            this.dismiss();
        } else if (v.getId() == AppResources.IdRes.verifyClose || v.getId() == AppResources.IdRes.verifyOutside) {
            // The close icon and the outer area only dismiss the sheet, without calling the
            // listener.
            this.dismiss();
        }

    }


}
