package dialogcallback;

/**
 * 我的页面的弹窗回调（PersonalFragment实现；无方法）
 */
public interface HospitalDialogCallback {
}
