/*
 * Callbacks for a user-settings screen: its data, and the empty result after deleting a user.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.UserSettingDataBean;

public interface UserSettingView {


    void onUserSettingData(UserSettingDataBean userSettingDataBean);

    void onDeleteUserNoData(DeleteUserNoDatabean noDataBean);

}
