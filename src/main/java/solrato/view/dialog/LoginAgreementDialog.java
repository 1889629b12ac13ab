/*
 * Shows a centered login consent prompt whose title and body depend on the app id passed to
 * showTip, and reports accept or decline to an AgreementListener. For appId 1, only the title
 * changes and the body keeps whatever the layout already holds. For any other id, the caller's
 * text gets two link spans that report document numbers 1 and 2 through onAgreementClick. The
 * agree and refuse buttons close the dialog first and then report true or false through
 * onAgreementResult.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dialog.callback.AgreementListener;
import resource.AppResources;
import solrato.log.TraceLog;

/**
 * 用户协议和隐私协议弹窗
 */
public class LoginAgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private AgreementListener listener;
    private String loginTipText = "登录禾川APP，请先阅读并同意《用户协议》、《隐私政策》和《中国XX认证服务条款》，未注册的手机号验证后自动创建禾川账号";
    private String doctorTipText = "登录禾川医生APP，请先阅读并同意禾川医生《医生协议》、《隐私政策》，未注册的手机号验证后自动创建禾川医生账号";
    private TextView titleView;
    private TextView contentView;
    private TextView agreeButton;
    private TextView refuseButton;
    private boolean showAgreementOnly;

    public LoginAgreementDialog(Context context, AgreementListener listener) {
        super(context, AppResources.StyleIds.centerDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.loginAgreementDialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.context = context;
        this.listener = listener;

        titleView = this.findViewById(AppResources.IdRes.agreementTitle);
        // Fake bold makes the title bold through the paint, without a bold typeface.
        titleView.getPaint().setFakeBoldText(true);

        contentView = this.findViewById(AppResources.IdRes.agreementContent);

        agreeButton = this.findViewById(AppResources.IdRes.agreeButton);
        agreeButton.setOnClickListener(this);
        refuseButton = this.findViewById(AppResources.IdRes.refuseButton);
        refuseButton.setOnClickListener(this);
    }

    /**
     * 显示提示
     */
    public void showTip(String clickContent, int appId, boolean showAgreementOnly) {
        this.showAgreementOnly = showAgreementOnly;
        // Only appId 1 skips the link setup; every other value, including 0 and negative ids,
        // takes the else branch.
        if (appId == 1) {
            titleView.setText("用户协议和隐私政策等指引");
        } else {
            titleView.setText("用户协议和隐私政策指引");
            // clickContent must be at least 34 characters long, because the second span ends at
            // offset 34. A shorter string makes setSpan throw IndexOutOfBoundsException.
            SpannableString sp = new SpannableString(clickContent);
            // 设置点击事件
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TraceLog.d("点击了 用户协议");
                    listener.onAgreementClick(1);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {  // 去掉默认颜色及下划线
                    ds.setColor(Color.parseColor("#4893FF"));
                    ds.setUnderlineText(false);
                }
            }, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TraceLog.d("点击了 隐私政策");
                    listener.onAgreementClick(2);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {  // 去掉默认颜色及下划线
                    ds.setColor(Color.parseColor("#4893FF"));
                    ds.setUnderlineText(false);
                }
            }, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The links only respond to taps because LinkMovementMethod is set on the next line.
            // The transparent highlight then hides the pressed-link background.
            contentView.setText(sp);
            // 设置文本可点击
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置高亮背景透明
            contentView.setHighlightColor(Color.parseColor("#00ffffff"));
        }
        // The dialog is shown after the content is set, and this happens on both branches.
        this.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.agreeButton) {
            // The dialog closes before the listener gets the decision.
            this.dismiss();
            listener.onAgreementResult(true);
        } else if (v.getId() == AppResources.IdRes.refuseButton) {
            this.dismiss();
            listener.onAgreementResult(false);
        }
    }
}
