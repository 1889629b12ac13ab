/*
 * Shows a centered dialog with a title and content, which closes only through its close image
 * because outside touches are ignored.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.callback.DialogCallback2;
import resources.AppResources;

/**
 *
 * 确认弹窗
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private DialogCallback2 callback ;
	private DialogType type;
	/**
	 * 关闭按钮
	 */
	private ImageView closeButton;
	/** 标题文本*/
	private TextView titleText;
	/** 内容文本*/
	private TextView contentText;

	public ConfirmDialog(Context context) {
		super(context, AppResources.StyleIds.centerDialog);
		setCanceledOnTouchOutside(false);
		setContentView(AppResources.LayoutRes.confirmDialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		titleText=(TextView) findViewById(AppResources.IdRes.confirmDialogTitle);
		contentText=(TextView) findViewById(AppResources.IdRes.confirmDialogContent);
		closeButton = (ImageView) findViewById(AppResources.IdRes.confirmDialogClose);
		closeButton.setOnClickListener(this);
	}
	/**
	 *
	 * 显示弹窗
	 * @param type
	 * @param title         标题
	 * @param content       内容
	 */
	public void showConfirm(DialogType type,String title,String content) {
		// A call while the dialog is already showing returns at once, so the visible title and
		// content stay as they were.
		if (isShowing()){
			return;
		}
		this.type=type;
		if (type==DialogType.CONFIM_DIALOG) {
			this.type =type;
		}
		titleText.setText(title);
		contentText.setText(content);
		show();
	}
	

	@Override
	public void onClick(View v) {
		// The close image is the only view wired to this listener, so any click here just closes
		// the dialog.
		dismiss();

	}

}
