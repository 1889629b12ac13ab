package dialog.callback;

/**
 * 自定义弹框事件回调设置
 */
public interface CommonConfirmCallback {


    /**
     * 点击确定回调
     *
     * @param inputText 弹框输入内容
     */
    void commonConfirmDialogClickResult(String inputText);





}
