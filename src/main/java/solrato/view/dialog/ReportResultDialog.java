/*
 * A centered dialog that reports the result of a report or feedback. It shows content text with a
 * title chosen by a state flag. Four views are wired to one onClick, but only the close layout and
 * the close icon call the callback, each time with false and a null action. Every click dismisses
 * the dialog, and showResult does nothing while the dialog is already showing.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.callback.DialogCallback2;
import resource.AppResources;
import solrato.log.TraceLog;

/**
 * 举报反馈结果框，可正常退出
 */
public class ReportResultDialog extends Dialog implements OnClickListener {

    /**
     * Called without a null check on a close click, so it must be non-null.
     */
    private DialogCallback2 listener;


    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private String action = "tag";
    private ImageView iconView;
    private TextView confirmText;// 确定text
    private ImageView headerIcon;
    private TextView resultText;
    private TextView contentText, cancelText;
    /**
     * Null until showResult runs, and passed back in the close result.
     */
    private DialogType dialogType;

    private LinearLayout extraLayout;
    private LinearLayout closeLayout;

    public ReportResultDialog(Context context, DialogCallback2 listener) {
        super(context, AppResources.StyleIds.center_dialog);
        this.setCanceledOnTouchOutside(false); // 触摸屏幕是否取消此页面
        this.setContentView(AppResources.LayoutRes.dialog_report_result);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        this.listener = listener;
        firstLayout = (LinearLayout) findViewById(AppResources.IdRes.report_first_layout);
        secondLayout = (LinearLayout) findViewById(AppResources.IdRes.report_second_layout);
        iconView = (ImageView) findViewById(AppResources.IdRes.report_close_icon);
        confirmText = (TextView) findViewById(AppResources.IdRes.report_confirm_text);
        headerIcon = (ImageView) findViewById(AppResources.IdRes.report_header_icon);
        resultText = (TextView) findViewById(AppResources.IdRes.report_title);
        contentText = (TextView) findViewById(AppResources.IdRes.report_content);
        cancelText = (TextView) findViewById(AppResources.IdRes.report_cancel_text);
        // Both layouts reach onClick, but they only dismiss and never report.
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        iconView.setOnClickListener(this);

        extraLayout = (LinearLayout) findViewById(AppResources.IdRes.report_extra_layout);
        closeLayout = (LinearLayout) findViewById(AppResources.IdRes.report_close_layout);
        closeLayout.setOnClickListener(this);

    }

    public void showResult(DialogType type, String content,int state) {
        if (this.isShowing()) {
            return;
        }
        // Returns before this if the dialog is open, so content and title stay unchanged.
        this.dialogType = type;
        if (dialogType == DialogType.CONFIM_DIALOG) {
        }
        contentText.setText(content);
        // State 0 picks the feedback-success title; every other value, for example 1 or -1, picks
        // the report-success title.
        if (state == 0) {
            resultText.setText("反馈成功");
        } else {
            resultText.setText("举报成功");
        }
        contentText.setGravity(Gravity.CENTER);
        show();
    }


    @Override
    public void onClick(View v) {
        // Only the close views report; a click on the first or second layout skips to the dismiss
        // below.
        if (v.getId() == AppResources.IdRes.report_close_layout || v.getId() == AppResources.IdRes.report_close_icon) {// 取消
            TraceLog.debug("2222222");
            listener.onDialogResult(dialogType, false, null);
        }

        this.dismiss();
    }

}
