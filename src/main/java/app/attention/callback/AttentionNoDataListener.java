/*
 * Single callback that hands a NoDataBean result back to its listener.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.NoDataBean;

public interface AttentionNoDataListener {
    void onNoData(NoDataBean noDataBean);
}
