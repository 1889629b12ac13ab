package dialog.callback;

/**
 * Receives the scroll position as an int index, not the selected item itself.
 */
public interface ConfirmListener2 {

    /**
     * 滚动已选择医院
     *
     * @param first 已选择医院下标
     */
    void onButtonClick(int first);
}
