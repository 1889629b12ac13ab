/*
 * Receives the points withdrawal history as one result bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;

/****
 * 获取积分提现记录回调
 */
public interface IntegralWithDrawRecordCallback {
    void onIntegralWithDrawRecord(MyIntegralWithDrawRecordCallbackBean myIntegralWithDrawRecordCallbackBean);
}
