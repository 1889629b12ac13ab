package io.trtc.tuikit.atomicxcore.impl.gift;

/**
 * GiftModule 方法名与事件名常量统一定义处。
 */
public final class GiftMethods {
    /**
     * Gift call names. setLanguage is a separate call, and refreshUsableGifts reloads the gift
     * list.
     */
    private static final String setLanguage        = "GiftModule.setLanguage";
    private static final String refreshUsableGifts = "GiftModule.refreshUsableGifts";
    private static final String sendGift           = "GiftModule.sendGift";
    private static final String createModule       = "GiftModule.createModule";
    private static final String destroyModule      = "GiftModule.destroyModule";
    private static final String event              = "GiftModule.event";
    private static final String stateChanged       = "GiftModule.stateChanged";
}
