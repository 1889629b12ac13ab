/*
 * Receives a tumour history list; the refresh callback shares its bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;

/****
 * 肿瘤史列表
 */
public interface TumourHistoryCallback {
    void onTumourHistoryList(TumourHistoryListCallbackBean tumourHistoryListCallbackBean);
}
