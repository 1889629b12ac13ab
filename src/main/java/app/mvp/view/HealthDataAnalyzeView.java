/*
 * Callback that hands a view the result of a health-data analysis.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.HealthDataAnalyzeCallBackBean;

public interface HealthDataAnalyzeView {

    void onHealthDataAnalyzed(HealthDataAnalyzeCallBackBean healthDataAnalyzeCallBackBean);

}
