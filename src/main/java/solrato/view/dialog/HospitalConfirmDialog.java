/*
 * Shows a centered single-action dialog; tapping its confirm text reports that text to the
 * CheckSignatureCallback, and tapping either the layout or the confirm text closes it.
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

public class HospitalConfirmDialog extends Dialog implements View.OnClickListener {

	private CheckSignatureCallback callback ;
	private RelativeLayout layout ;
	private TextView confirmText ;
	
	
	public HospitalConfirmDialog(Context context, CheckSignatureCallback callback) {
		super(context, AppResources.StyleIds.centerDialog);
		setCanceledOnTouchOutside(false);
		setContentView(AppResources.LayoutRes.hospitalConfirmDialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.callback = callback;
		
		layout = (RelativeLayout) findViewById(AppResources.IdRes.hospitalDialogLayout);
		// The layout is clickable too, so a tap on it closes the dialog without calling the
		// callback.
		layout.setOnClickListener(this);
		confirmText = (TextView) findViewById(AppResources.IdRes.hospitalConfirmText);
		confirmText.setOnClickListener(this);
	}
	
	
	/**
	 * 
	 * 显示弹窗
	 */
	public void showDialog() {
		super.show();
		if (!isShowing()) show();
	}


	@Override
	public void onClick(View v) {
		if (AppResources.IdRes.hospitalConfirmText==v.getId()) {
			// The text passed comes from the layout, since nothing in this class sets it.
			callback.commonConfirmHospitalDialogClickResult(confirmText.getText().toString());
		}
		this.dismiss();
	}

}
