package dialog.callback;

/**
 * 医院名称选择器回调方法
 */
public interface CommonHospitalDialogCallback {

    /**
     * 定位或者刷新
     */
    void onConfirmClick();

}
