/*
 * Reports a request's outcome as a text message, as error text, or as an untyped result object.
 */
package io.trtc.tuikit.atomicxcore.impl.common;

/**
 * 请求结果回调。
 */
public interface ResultCallback {
    void onMessage(String data);

    void onError(String error);

    void onResult(Object data);
}
