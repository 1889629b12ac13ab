/*
 * Receives the withdrawal result as one bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.WithDrawalCallBackBean;

/****
 *  提现回调
 */
public interface WithDrawalCallback {
    void onWithDrawal(WithDrawalCallBackBean withDrawalCallBackBean);
}
