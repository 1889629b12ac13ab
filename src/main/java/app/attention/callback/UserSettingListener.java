/*
 * Callbacks for user settings: one returns the user's details, and the other confirms deletion of
 * a user through a DeleteUserNoDatabean.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.UserSettingDataBean;

public interface UserSettingListener {
    /**
     * 返回用户详情
     */
    void onUserSettings(UserSettingDataBean userSettingDataBean);

    /**
     * 返回删除用户成功
     */
    void onDeleteUser(DeleteUserNoDatabean deleteUserNoDatabean);
}
