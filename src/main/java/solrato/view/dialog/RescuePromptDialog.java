/*
 * A rescue prompt whose content text is always set from the tag. showRescue configures a prompt
 * layout and icon only for PROMPT_DIALOG with rescue type 1 or 2. onClick reports a result only
 * for the confirm button, chosen by the stored rescue type, and every registered click dismisses.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import dialog.callback.DialogCallback2;
import resources.R;

public class RescuePromptDialog extends Dialog implements View.OnClickListener{

    private LinearLayout fillRecordLayout;
    private LinearLayout interruptLayout;
    private ImageView closeIcon; // 关闭图标
    private DialogType dialogType;
    private DialogCallback2 listener;

    private TextView confirmText; // 确认

    private ImageView statusIcon; // 状态图标
    private TextView titleText; // 标题
    private TextView contentText; // 内容
    private TextView subText;
    /**
     * onClick maps 2 to "FillInTheRecord" and 1 to "Interruptionofrescue", both with false. Any
     * other value sends no callback.
     */
    private int rescueType;
    private LinearLayout promptLayout;
    private LinearLayout actionLayout;


    public RescuePromptDialog(Context context, DialogCallback2 listener) {
        super(context, R.style.dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_rescue_prompt);
        Window window = this.getWindow();

        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        this.listener = listener;
        fillRecordLayout = findViewById(R.id.rescueConfirm_Btn);
        interruptLayout = findViewById(R.id.rescueCancel_Btn);
        closeIcon = findViewById(R.id.rescueCancel_Icon);

        confirmText = findViewById(R.id.rescueConfirm_Text);

        statusIcon = findViewById(R.id.rescueStatus_Icon);
        titleText = findViewById(R.id.rescueTitle_Text);
        contentText = findViewById(R.id.rescueContent_Text);
        subText = findViewById(R.id.rescueInfo_Text);
        fillRecordLayout.setOnClickListener(this);
        interruptLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);


        promptLayout = findViewById(R.id.rescuePrompt_Layout);
        actionLayout = findViewById(R.id.rescueAction_Layout);
        // Clicks on the action layout, the interrupt button and the close icon reach onClick but
        // only dismiss.
        actionLayout.setOnClickListener(this);

    }

    /**
     *
     * @param dialogType
     * @param tag   提示内容
     * @param rescueType 1=正在救援中，确定退出，２填写救援记录，退出救援
     */
    public void showRescue(DialogType dialogType, String tag, int rescueType) {
        // A call while the dialog is visible changes nothing.
        if (this.isShowing()) {
            return;
        }

        this.rescueType=rescueType;
        this.dialogType = dialogType;
        // Set for every dialog type. The remaining setup applies only to the PROMPT_DIALOG case,
        // so other types keep layouts, title and icon as previously set.
        contentText.setText(tag);

        // Equivalent to PROMPT_DIALOG combined with rescueType 1 or 2.
        if((this.dialogType==DialogType.PROMPT_DIALOG&&rescueType==1)||(this.dialogType==DialogType.PROMPT_DIALOG&&rescueType==2)){
            promptLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            confirmText.setText("确定");
            titleText.setText("提示");
            contentText.setGravity(Gravity.CENTER);
            if(rescueType==1){
                statusIcon.setBackgroundResource(R.drawable.icon_doctor);
            }else if (rescueType==2){
                statusIcon.setBackgroundResource(R.drawable.icon_rescue_complete);
            }
        }

        this.show();
    }

    @Override
    public void onClick(View view) {
        // 确定
        if (view.getId() == R.id.rescueConfirm_Btn ) {
            // The result depends on the rescue type stored by showRescue, not on the dialog type.
            if(rescueType==2){
                listener.onDialogResult(dialogType, false, "FillInTheRecord");
            }else  if(rescueType==1){
                listener.onDialogResult(dialogType, false, "Interruptionofrescue");
            }
        }
        dismiss();
    }


}
