/*
 * Callback that delivers the newer health-report list bean to its view.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;

public interface HealthReportListNewView {

    void onHealthReportListNew(HealthReportListNewCallbackBean healthReportListNewCallbackBean);

}
