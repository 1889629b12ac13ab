/*
 * Callback that receives the ShareMonthBeanBean nested in HealthReportListNewCallbackBean data.
 */
package healthreport;

import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;

public interface ShareMonthListener {
    void onShareMonthLoaded(HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean shareMonthBean);

}
