package app.attention.callback;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;

/**
 * 扫码请求回调
 *
 */
public interface ScanListener {
    /**
     * 返回扫码数据
     */
    void onScanUserInfo(ScanUserInfoCallbackBean callbackBean);

    /**
     * 扫码关注成功
     */
    void onUnbindNoData(NoDataBean noDataBean);
}
