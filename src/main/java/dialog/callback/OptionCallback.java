package dialog.callback;

/**
 * 单选事件接口
 */
public interface OptionCallback {

    /**
     * 选择第几项回调
     */
    void onOptionSelected(int position);
}
