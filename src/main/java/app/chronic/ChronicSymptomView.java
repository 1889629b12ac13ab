/*
 * View callbacks for chronic symptoms: one receives the success data, the other a no-data bean.
 */
package app.chronic;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicSuccessDateBean;

public interface ChronicSymptomView {
    void showChronicSuccess(ChronicSuccessDateBean symptomData);

    void showSymptomNoData(NoDataBean noDataBean);
}
