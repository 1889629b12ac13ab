/*
 * Names the barrage module's calls and notifications as strings under the BarrageModule prefix and
 * a dot.
 */
package io.trtc.tuikit.atomicxcore.impl.barrage;

/**
 * BarrageModule 方法名常量统一定义处。
 */
public final class BarrageMethods {
    public static final String sendTextMessage    = "BarrageModule.sendTextMessage";
    public static final String sendCustomMessage  = "BarrageModule.sendCustomMessage";
    public static final String appendLocalTip     = "BarrageModule.appendLocalTip";
    public static final String createModule       = "BarrageModule.createModule";
    public static final String destroyModule      = "BarrageModule.destroyModule";
    /**
     * event and stateChanged use the same prefix as the call names, so only the part after the dot
     * tells them apart.
     */
    public static final String event              = "BarrageModule.event";
    public static final String stateChanged       = "BarrageModule.stateChanged";
}
