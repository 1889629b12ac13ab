/*
 * A centered confirm dialog. One of three show methods sets its texts, and the action string it
 * reports back, before it opens. Each show method does nothing while the dialog is already
 * showing. Every click ends in DialogCallback2.onDialogResult with the dialog type, a confirmed
 * flag and an action string, and then dismisses the dialog. All fields live as long as the
 * instance, so texts, the action, a hidden close icon and button listeners set by one show call
 * carry into the next until a later call overwrites them.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

public class ConfirmDialog3 extends Dialog implements OnClickListener {

  /**
   * Receives every click result and is called without a null check on each click path, so it must
   * be non-null.
   */
  private DialogCallback2 listener;


  private LinearLayout leftButton;// 确定
  private LinearLayout rightButton;// 取消
  /**
   * Sent back as the action for clicks. Styles 2, 3, 5 and 6 overwrite it and styles 1 and 4
   * set it back to "tag".
   */
  private String action = "tag";
  private ImageView iconView;
  private TextView confirmText;// 确定text
  private ImageView headerIcon;
  private TextView titleText;
  private TextView contentText, cancelText;
  /**
   * Null until a show method runs; each show method overwrites it, and every result passes it
   * back.
   */
  private DialogType dialogType;

  private LinearLayout extraLayoutOne, extraLayoutTwo;
  private LinearLayout closeButton;

  public ConfirmDialog3(Context context, DialogCallback2 listener) {
    super(context, AppResources.StyleIds.center_dialog);
    this.setCanceledOnTouchOutside(false); // 触摸屏幕是否取消此页面
    this.setContentView(AppResources.LayoutRes.dialog_confirm3);
    Window dialogWindow = this.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.CENTER;
    this.listener = listener;
    leftButton = (LinearLayout) findViewById(AppResources.IdRes.confirm_left_layout);
    rightButton = (LinearLayout) findViewById(AppResources.IdRes.confirm_right_layout);
    iconView = (ImageView) findViewById(AppResources.IdRes.confirm_close_icon);
    confirmText = (TextView) findViewById(AppResources.IdRes.confirm_ok_text);
    headerIcon = (ImageView) findViewById(AppResources.IdRes.confirm_header_icon);
    titleText = (TextView) findViewById(AppResources.IdRes.dialog_title);
    contentText = (TextView) findViewById(AppResources.IdRes.confirm_content);
    cancelText = (TextView) findViewById(AppResources.IdRes.confirm_cancel_text);
    // Both button layouts are wired here and again in showByStyle, because showWithButtons
    // replaces these listeners with its own.
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    iconView.setOnClickListener(this);

    extraLayoutOne = (LinearLayout) findViewById(AppResources.IdRes.confirm_extra_layout_one);
    extraLayoutTwo = (LinearLayout) findViewById(AppResources.IdRes.confirm_extra_layout_two);

    // This layout also goes to the shared onClick, so it lands in the else branch there and
    // reports false.
    closeButton = (LinearLayout) findViewById(AppResources.IdRes.dialog_action_layout);
    closeButton.setOnClickListener(this);

  }

  public void showByStyle(DialogType type, String content, int style) {
    // A call made while the dialog is open is dropped, not queued, so the visible texts and action
    // stay as they are.
    if (this.isShowing()) {
      return;
    }
    this.dialogType = type;
    if (dialogType == DialogType.CONFIM_DIALOG) {
    }

    // Puts the shared onClick back on both layouts, undoing any anonymous listeners that an
    // earlier showWithButtons call installed.
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);

    // A style outside 1 to 6 changes no text and keeps the previous action; for example, style 7
    // called after style 2 still reports callphone.
    if (style == 1) {
      action = "tag";
      contentText.setText(content);
      confirmText.setText("退出");// 确定按钮文字
      titleText.setText("提示");
      contentText.setGravity(Gravity.CENTER);
      // No code in this class makes the icon visible again, so after style 1 or 3 it stays gone
      // for later styles on the same instance.
      iconView.setVisibility(View.GONE);
    }

    if (style == 2) {// 拨打电话
      action = "callphone";
      contentText.setText(content);
      confirmText.setText("拨打");// 确定按钮文字
      titleText.setText("拨打说明");
      contentText.setGravity(Gravity.CENTER);

    }

    if (style == 3) {// 提醒去打开定位服务
      action = "Location";
      contentText.setText(content);
      confirmText.setText("设置");// 确定按钮文字
      titleText.setText(" 晴禾温馨提醒");
      contentText.setGravity(Gravity.CENTER);
      iconView.setVisibility(View.GONE);
    }

    // Only styles 4 and 6 set the cancel label; styles 1, 2, 3 and 5 keep whatever label an
    // earlier call left.
    if (style == 4) {
      action = "tag";
      contentText.setText(content);
      cancelText.setText("取消");
      confirmText.setText("确定");// 确定按钮文字
      titleText.setText(" 晴禾温馨提醒");
      contentText.setGravity(Gravity.CENTER);
    }

    if (style == 5) {// 拨打电话，可关闭
      action = "callphone";
      contentText.setText(content);
      confirmText.setText("拨打");// 确定按钮文字
      titleText.setText("晴禾提示");
      contentText.setGravity(Gravity.CENTER);

    }
    if (style == 6) {//清除提醒
      action = "clean";
      contentText.setText(content);
      cancelText.setText("取消");
      confirmText.setText("确定");
      titleText.setText(" 晴禾温馨提醒");
      contentText.setGravity(Gravity.CENTER);
    }

    show();
  }

  /**
   * 确认对话框
   */
  public void showPlain(DialogType type, String leftString, String rightString,
      String contentTwo) {
    if (this.isShowing()) {
      return;
    }
    // Only the type changes here; the title, content, labels and button listeners all stay as an
    // earlier call left them.
    this.dialogType = type;
    if (dialogType == DialogType.CONFIM_DIALOG) {
    }

    show();
  }


  /**
   * 确认对话框
   */
  public void showWithButtons(final DialogType type, String content, String leftString,
      String rightString) {
    if (this.isShowing()) {
      return;
    }
    this.dialogType = type;
    // Labels change only for CONFIM_DIALOG; other types keep the earlier labels but still get the
    // fixed title and the new content.
    if (dialogType == DialogType.CONFIM_DIALOG) {
      cancelText.setText(leftString);// 取消按钮文字
      confirmText.setText(rightString);// 确定按钮文字
    }
    titleText.setText(" 晴禾温馨提醒");
    contentText.setText(content);

    // These listeners replace the shared onClick until showByStyle sets it again. The right layout
    // reports "left" and the left layout reports "right", and both report false.
    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onDialogResult(type, false, "left");
        dismiss();
      }
    });
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onDialogResult(type, false, "right");
        dismiss();
      }
    });
    show();
  }

  @Override
  public void onClick(View v) {
    // The only click that counts as a confirmation is the left layout under CONFIM_DIALOG. A left
    // click under any other type, or a click on the right layout, the close icon or the close
    // layout, reports false with the same action string.
    if (v.getId() == AppResources.IdRes.confirm_left_layout && dialogType == DialogType.CONFIM_DIALOG) {// 确定
      // An empty action is reported as null rather than as an empty string.
      if (!TextUtils.isEmpty(action)) {
        listener.onDialogResult(dialogType, true, action);
      } else {
        listener.onDialogResult(dialogType, true, null);
      }
    } else {
      listener.onDialogResult(dialogType, false, action);
    }

    // Reached after either branch, so every click closes the dialog.
    this.dismiss();
  }

}
