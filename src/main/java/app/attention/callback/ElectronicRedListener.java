/*
 * Callback delivering red alarm data from history records as an ElectronicRedReportBean.
 */
package app.attention.callback;

import solrato.realm.bean.ElectronicRedReportBean;

/**
 * 历史记录红色报警数据
 */

public interface ElectronicRedListener {

    void onElectronicRedReport(ElectronicRedReportBean redReportBean);
}
