package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LikeModule 方法名与事件名常量统一定义处。
 */
public final class LikeMethods {
    /**
     * The smallest module group: one command plus lifetime calls and channels.
     */
    private static final String sendLike       = "LikeModule.sendLike";
    private static final String createModule  = "LikeModule.createModule";
    private static final String destroyModule = "LikeModule.destroyModule";
    private static final String event          = "LikeModule.event";
    private static final String stateChanged   = "LikeModule.stateChanged";
}
