/*
 * Callback delivering the shared-month entries of a health report list with status code and
 * message.
 */
package app.attention.callback;

import java.util.List;

import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;

public interface HealthReportShareListener {


    void onShareMonthList(int code, String message,List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean> shareMonthBeanBeans);

}
