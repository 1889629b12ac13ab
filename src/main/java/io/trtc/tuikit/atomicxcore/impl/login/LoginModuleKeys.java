/*
 * Defines private string keys for the login module, each a "LoginModule." prefix plus an operation
 * name; the last three names start with "on" and the first three do not.
 */
package io.trtc.tuikit.atomicxcore.impl.login;

import org.jetbrains.annotations.NotNull;

public final class LoginModuleKeys {
    @NotNull
    private static final String LOGIN = "LoginModule.login";

    @NotNull
    private static final String LOGOUT = "LoginModule.logout";

    @NotNull
    private static final String SET_SELF_INFO = "LoginModule.setSelfInfo";

    @NotNull
    private static final String ON_LOGIN_STATE_CHANGED = "LoginModule.onLoginStateChanged";

    @NotNull
    private static final String ON_KICKED_OFFLINE = "LoginModule.onKickedOffline";

    @NotNull
    private static final String ON_USER_SIG_EXPIRED = "LoginModule.onUserSigExpired";
}
