/*
 * Receives a temperature data list; the same bean type serves refresh.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;

/****
 * 体温数据列表回调
 */
public interface TemperDataListCallback {
    void onTemperDataList(TemperDataListCallbackBean temperDataListCallbackBean);
}
