/*
 * Receives three payment-account results, for user info lookup, account binding and binding user
 * info, each with its own response bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.APayBindingCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.APayGetUserinfoCallbackBean;

/****
 * 支付宝触发
 */
public interface APayCallback {
    void onGetUserinfo(APayGetUserinfoCallbackBean getUserinfoCallbackBean);
    void onBinding(APayBindingCallBackBean aPayBindingCallBackBean);
    void onBindingUserInfo(APayBindingUserInfoCallbackBean aPayBindingUserInfoCallbackBean);
}
