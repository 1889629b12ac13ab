package callback;

/**
 * 职业经历页面的弹窗回调（ModifyWorkActivity实现；无方法）
 */
public interface ConfirmDialogCallback {
}
