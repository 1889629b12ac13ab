/*
 * Shows a centered two-button dialog whose title, content and both button labels are set by the
 * caller through showContent. Only the confirm button reaches the CheckSignatureCallback, passing
 * its own label text; both buttons close the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.callback.CheckSignatureCallback;
import resources.AppResources;

/**
 *
 * 确认弹窗
 */

public class DoubleButtonDialog extends Dialog implements View.OnClickListener {

	private CheckSignatureCallback callback ;
	private RelativeLayout layout ;
	private TextView cancelText;
	private TextView confirmText;
	private TextView titleText;
	private TextView contentText;
	
	public DoubleButtonDialog(Context context, CheckSignatureCallback callback) {
		super(context, AppResources.StyleIds.centerDialog);
		// Outside touches never dismiss it, so the user must press one of the two buttons.
		setCanceledOnTouchOutside(false);
		setContentView(AppResources.LayoutRes.doubleButtonDialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.callback = callback;
		
		titleText=(TextView) findViewById(AppResources.IdRes.doubleButtonTitle);
		layout = (RelativeLayout) findViewById(AppResources.IdRes.doubleButtonLayout);
		contentText=(TextView) findViewById(AppResources.IdRes.doubleButtonContent);
		cancelText=(TextView) findViewById(AppResources.IdRes.doubleButtonCancel);
		cancelText.setOnClickListener(this);
		confirmText=(TextView) findViewById(AppResources.IdRes.doubleButtonConfirm);
		confirmText.setOnClickListener(this);
	}
	
	
	/**
	 * 
	 * 显示弹窗
	 * @param cancelDataString		取消
	 * @param confirmDataString	确定
	 * @param contentDataString     内容
	 * @param titleDataString       标题
	 */
	public void showContent(String cancelDataString, String confirmDataString,
							String contentDataString, String titleDataString) {
		// The dialog is shown before its texts are set, so the texts are written into views that
		// are already visible; the second show runs only if the dialog is not showing after the
		// first.
		super.show();
		this.titleText.setText(titleDataString);
		this.contentText.setText(contentDataString);
		this.cancelText.setText(cancelDataString);
		this.confirmText.setText(confirmDataString);
		if (!isShowing()) show();
	}


	@Override
	public void onClick(View v) {
		if (AppResources.IdRes.doubleButtonConfirm==v.getId()) {
			// The callback gets the confirm label text, which is whatever confirmDataString was
			// passed to showContent.
			callback.commonConfirmHospitalDialogClickResult(confirmText.getText().toString());
		}
		this.dismiss();
	}

}
