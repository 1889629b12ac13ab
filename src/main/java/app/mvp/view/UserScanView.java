/*
 * Callbacks for scanning a user: the scanned user info, or an empty result.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;

public interface UserScanView {

    void onScanNoData(NoDataBean noDataBean);

    /**
     * 扫描用户信息
     */
    void onScanUserInfo(ScanUserInfoCallbackBean scanUserInfoCallbackBean);

}
