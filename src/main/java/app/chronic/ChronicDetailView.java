/*
 * View callbacks for chronic detail: one receives the detail data, the other a no-data bean.
 */
package app.chronic;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;

public interface ChronicDetailView {
    void showChronicDetail(ChronicDetailsDateBean bean);

    void showChronicNoData(NoDataBean bean);
}
