/*
 * Holds the like module's single sendLike call plus createModule, destroyModule, event and
 * stateChanged names, all strings prefixed with LikeModule and a dot.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LikeModule 方法名与事件名常量统一定义处。
 */
public final class LikeMethods {
    public static final String sendLike       = "LikeModule.sendLike";
    public static final String createModule  = "LikeModule.createModule";
    public static final String destroyModule = "LikeModule.destroyModule";
    public static final String event          = "LikeModule.event";
    public static final String stateChanged   = "LikeModule.stateChanged";
}
