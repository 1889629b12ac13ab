package io.trtc.tuikit.atomicxcore.impl.call;

/**
 * CallModule 方法名常量统一定义处。
 */
public final class CallMethods {
    /**
     * Call names use the "CallModule." prefix. Unlike most modules here, this group has no
     * destroyModule entry.
     */
    private static final String calls                 = "CallModule.calls";
    private static final String accept                = "CallModule.accept";
    private static final String reject                = "CallModule.reject";
    private static final String hangup                = "CallModule.hangup";
    private static final String join                  = "CallModule.join";
    private static final String invite                = "CallModule.invite";
    private static final String queryRecentCalls      = "CallModule.queryRecentCalls";
    private static final String deleteRecentCalls     = "CallModule.deleteRecentCalls";
    /**
     * The wire name keeps the uppercase "API" even though the constant name is camel-cased, so the
     * two must not be normalised to match.
     */
    private static final String callExperimentalApi   = "CallModule.callExperimentalAPI";
    private static final String createModule          = "CallModule.createModule";
    private static final String stateChanged          = "CallModule.stateChanged";
    private static final String event                 = "CallModule.event";
}
