/*
 * Callbacks for a follow screen covering secondary data, fragment data and empty deletion results.
 */
package app.mvp.view;

import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.FollowFragmentBean;
import solrato.mvp_entitybean.attention.FollowSecondaryBean;

public interface FollowView {


    void onFollowSecondary(FollowSecondaryBean followSecondaryBean);


    void onFollowFragment(FollowFragmentBean followFragmentBean);


    /**
     * UserSettingView declares the same method, so one class implementing both satisfies it with a
     * single method.
     */
    void onDeleteUserNoData(DeleteUserNoDatabean deleteUserNoDatabean);






}
