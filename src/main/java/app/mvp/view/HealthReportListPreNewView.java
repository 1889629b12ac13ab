/*
 * Callback that delivers the pre-new health-report list bean to its view.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;

public interface HealthReportListPreNewView {

    void onHealthReportListPreNew(HealthReportListPreNewCallbackBean healthReportListPreNewCallbackBean);

}
