package dialog.callback;

/**
 * 图片选择器回调
 */

public interface DialogResultCallback {
    /**
     * dialog列表点击事件
     *
     * @param position 点击的下标
     */
    void onConfirm(int position);
}
