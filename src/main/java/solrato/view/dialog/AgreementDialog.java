/*
 * Builds a centered agreement prompt whose body text holds two tappable link spans and whose two
 * buttons report accept or decline. The constructor inflates the layout, styles both links and
 * sends every click to the AgreementListener it was given. A link tap reports a document number, 1
 * or 2, through onAgreementClick and leaves the dialog open. A button tap closes the dialog first
 * and then reports the decision through onAgreementResult.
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
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private AgreementListener listener;
    /**
     * The link spans below are placed by fixed character offsets into this string, so editing the
     * text means moving those offsets as well.
     */
    private String agreementText = "非常感谢您使用禾川医生，我们深知保护个人隐私的重要性，所以请您在使用前，仔细阅读并充分理解《医生协议》和《隐私政策》的内容。";
    private TextView agreementView;
    private TextView agreeButton;
    private TextView refuseButton;

    public AgreementDialog(Context context, AgreementListener listener) {
        super(context, AppResources.StyleIds.centerDialog);
        setCanceledOnTouchOutside(false);
        setContentView(AppResources.LayoutRes.agreementDialog);
        // The gravity is written straight into the window attributes after the content is set,
        // which keeps the dialog centered on screen.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.context = context;
        this.listener = listener;

        agreementView = findViewById(AppResources.IdRes.agreementContent);
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(agreementText);
        // 设置点击事件
        sp.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                TraceLog.d("点击了 医生协议");
                // Reports document 1 and leaves the dialog open; what gets opened is up to the
                // listener.
                listener.onAgreementClick(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {  // 去掉默认颜色及下划线
                ds.setColor(Color.parseColor("#3D68F3"));
                ds.setUnderlineText(false);
            }
        }, 45, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                TraceLog.d("点击了 隐私政策");
                listener.onAgreementClick(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {  // 去掉默认颜色及下划线
                ds.setColor(Color.parseColor("#3D68F3"));
                ds.setUnderlineText(false);
            }
        }, 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps once LinkMovementMethod is set on the TextView. The
        // transparent highlight set next stops a colored block from flashing over a pressed link.
        agreementView.setText(sp);
        // 设置文本可点击
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置高亮背景透明
        agreementView.setHighlightColor(Color.parseColor("#00ffffff"));

        agreeButton = findViewById(AppResources.IdRes.agreeButton);
        agreeButton.setOnClickListener(this);
        refuseButton = findViewById(AppResources.IdRes.refuseButton);
        refuseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.agreeButton) {
            // The dialog is dismissed before the listener hears the result, so anything the
            // listener shows does not appear under this dialog.
            this.dismiss();
            listener.onAgreementResult(true);
        } else if (v.getId() == AppResources.IdRes.refuseButton) {
            this.dismiss();
            listener.onAgreementResult(false);
        }
    }
}
