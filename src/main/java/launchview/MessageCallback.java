/*
 * Declares what the main screen shows from its results: the navigation red-dot state, the user
 * signature and the account check, each delivered as its response bean.
 */
package launchview;

import solrato.mvp_entitybean.launch.CheckAccountCallBackBean;
import solrato.mvp_entitybean.launch.NavigationRedDotCallbackBean;
import solrato.mvp_entitybean.launch.UserSignCallbackBean;

/**
 * 主页MVP-V层（MainActivity）
 */
public interface MessageCallback {

    void showNavigationRedDot(NavigationRedDotCallbackBean navigationRedDotBean);

    void showUserSign(UserSignCallbackBean userSignCallbackBean);

    void showAccountCheck(CheckAccountCallBackBean checkAccountCallBackBean);
}
