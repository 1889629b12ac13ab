package app.chronic;

import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;

/**
 * One method per outcome: details loaded, or a NoDataBean result.
 */
public interface ChronicDetailView {
    void onChronicDetailsLoaded(ChronicDetailsDateBean bean);

    void onNoDataResult(NoDataBean bean);
}
