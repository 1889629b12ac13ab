/*
 * Receives refreshed tumour history in the same bean type as the list.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;

/****
 * 肿瘤史列表回调
 */
public interface TumourHistoryRefreshCallback {
    void onTumourHistoryRefresh(TumourHistoryListCallbackBean tumourHistoryListCallbackBean);

}
