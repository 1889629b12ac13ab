/*
 * Holds the base beauty module's three level setters, its reset and its state-change name, all
 * strings prefixed with BaseBeautyModule and a dot.
 */
package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * BaseBeautyModule 方法名与事件名常量统一定义处。
 */
public final class BaseBeautyMethods {
    public static final String setSmoothLevel    = "BaseBeautyModule.setSmoothLevel";
    public static final String setWhitenessLevel = "BaseBeautyModule.setWhitenessLevel";
    public static final String setRuddyLevel     = "BaseBeautyModule.setRuddyLevel";
    public static final String reset             = "BaseBeautyModule.reset";
    public static final String stateChanged       = "BaseBeautyModule.stateChanged";
}
