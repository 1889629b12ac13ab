/*
 * Receives the main-page status model's three results, navigation red-dot state, the user sign-in
 * result and the account check result, each as its callback bean.
 */
package app.callback;

import solrato.mvp_entitybean.launch.CheckAccountCallBackBean;
import solrato.mvp_entitybean.launch.NavigationRedDotCallbackBean;
import solrato.mvp_entitybean.launch.UserSignCallbackBean;

/**
 * 主页数据层（LaunchStatusModel）回调给P层的结果
 */
public interface LaunchSignCallback {

    void onNavigationRedDot(NavigationRedDotCallbackBean navigationRedDotBean);

    void onUserSigned(UserSignCallbackBean userSignCallbackBean);

    void onAccountChecked(CheckAccountCallBackBean checkAccountCallBackBean);
}
