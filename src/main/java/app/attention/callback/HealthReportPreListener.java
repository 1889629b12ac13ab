/*
 * Callback delivering the earlier health report list entries with status code and message, plus
 * the earlistMonth string passed alongside them.
 */
package app.attention.callback;

import java.util.List;

import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;

public interface HealthReportPreListener {


        void onHealthReportPreList(int code, String message,List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean> healthReportListBeans,String earlistMonth);

}
