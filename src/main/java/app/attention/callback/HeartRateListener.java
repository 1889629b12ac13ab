/*
 * Callback delivering the heart rate analysis object nested inside a health report response, with
 * code and message.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.HealthReportCallbackBean;

public interface HeartRateListener {


    void onHeartRateAnalysis(int code, String message, HealthReportCallbackBean.DataBean.HeartRateAnalysisObjBean heartRateAnalysisObjBean);
}
