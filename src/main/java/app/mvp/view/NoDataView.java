/*
 * General callback that reports an empty result to a view.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.NoDataBean;

public interface NoDataView {

    void onNoData(NoDataBean noDataBean);
}
