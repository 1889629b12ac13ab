/*
 * Callback that delivers an electronic red-report bean to its view.
 */
package app.mvp.view;

import solrato.realm.bean.ElectronicRedReportBean;

public interface ElectronicRedReportView {
    void onElectronicRedReport(ElectronicRedReportBean bean);
}
