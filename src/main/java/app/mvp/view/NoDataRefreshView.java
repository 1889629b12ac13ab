/*
 * Callback that reports an empty result from a refresh.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.NoDataBean;

public interface NoDataRefreshView {

    void onNoDataRefresh(NoDataBean noDataBean);




}
