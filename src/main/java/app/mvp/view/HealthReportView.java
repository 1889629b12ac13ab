/*
 * Callback that delivers a health-report bean to its view.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.HealthReportCallbackBean;

public interface HealthReportView {

    void onHealthReport(HealthReportCallbackBean bean);

}
