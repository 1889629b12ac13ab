/*
 * Callback that passes on a chosen report, identified by its id string.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

public interface ReportItemListener {
    void onReportPicked(String reportId);
}
