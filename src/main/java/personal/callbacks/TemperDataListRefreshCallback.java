/*
 * Receives refreshed temperature data in the same bean type as the list.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;

/****
 * 体温数据列表回调
 */
public interface TemperDataListRefreshCallback {
    void onTemperDataRefresh(TemperDataListCallbackBean temperDataListCallbackBean);
}
