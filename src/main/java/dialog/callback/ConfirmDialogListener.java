/*
 * Callback that receives the layout View when the confirm action fires.
 */
package dialog.callback;

import android.view.View;

public interface ConfirmDialogListener {


    /**
     * 上传检验单信息点击确定回调
     */
    void clickResultUploadLaboratory(View layout);
}
