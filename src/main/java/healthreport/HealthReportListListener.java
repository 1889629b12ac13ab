/*
 * Callback that receives one HealthReportListBean nested in the data of a
 * HealthReportListPreNewCallbackBean.
 */
package healthreport;

import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;

public interface HealthReportListListener {
    void onHealthReportListLoaded(HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean healthReportListBean);
}
