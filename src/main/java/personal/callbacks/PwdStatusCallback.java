/*
 * Receives password status as one bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.PwdStatusCallBackBean;

/****
 * 查询密码状态回调
 */
public interface PwdStatusCallback {
    void onPwdStatus(PwdStatusCallBackBean pwdStatusCallBackBean);
}
