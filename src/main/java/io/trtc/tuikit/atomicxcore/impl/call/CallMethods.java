/*
 * Lists the call module's operation and notification names as strings, all prefixed with
 * CallModule and a dot.
 */
package io.trtc.tuikit.atomicxcore.impl.call;

/**
 * CallModule 方法名常量统一定义处。
 */
public final class CallMethods {
    public static final String calls                 = "CallModule.calls";
    public static final String accept                = "CallModule.accept";
    public static final String reject                = "CallModule.reject";
    public static final String hangup                = "CallModule.hangup";
    public static final String join                  = "CallModule.join";
    public static final String invite                = "CallModule.invite";
    public static final String queryRecentCalls      = "CallModule.queryRecentCalls";
    public static final String deleteRecentCalls     = "CallModule.deleteRecentCalls";
    /**
     * The field is spelled callExperimentalApi, but its string ends in callExperimentalAPI, so
     * keep the capitals in the value exactly as written.
     */
    public static final String callExperimentalApi   = "CallModule.callExperimentalAPI";
    /**
     * This class defines only a createModule name and has no matching destroyModule name.
     */
    public static final String createModule          = "CallModule.createModule";
    public static final String stateChanged          = "CallModule.stateChanged";
    public static final String event                 = "CallModule.event";
}
