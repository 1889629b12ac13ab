/*
 * Defines the gift module's language, gift refresh and send call names, its createModule and
 * destroyModule names and two notification names, each field name matching the text after
 * GiftModule and the dot.
 */
package io.trtc.tuikit.atomicxcore.impl.gift;

/**
 * GiftModule 方法名与事件名常量统一定义处。
 */
public final class GiftMethods {
    public static final String setLanguage        = "GiftModule.setLanguage";
    public static final String refreshUsableGifts = "GiftModule.refreshUsableGifts";
    public static final String sendGift           = "GiftModule.sendGift";
    public static final String createModule       = "GiftModule.createModule";
    public static final String destroyModule      = "GiftModule.destroyModule";
    public static final String event              = "GiftModule.event";
    public static final String stateChanged       = "GiftModule.stateChanged";
}
