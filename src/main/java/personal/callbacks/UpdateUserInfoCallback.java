/*
 * Receives the updated user info result as one bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.personal.UpdateUserInfoCallbackBean;

/****
 * 用户信息接口
 */
public interface UpdateUserInfoCallback {
    void onUpdateUserInfo(UpdateUserInfoCallbackBean updateUserInfoCallbackBean);
}
