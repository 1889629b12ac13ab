package app.attention.callback;

import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * 扫码关注返回
 *
 */

public interface ScanNoDataListener {
    /**
     * 扫码请求成功
     */
    void onScanNoData(NoDataBean noDataBean);
}
