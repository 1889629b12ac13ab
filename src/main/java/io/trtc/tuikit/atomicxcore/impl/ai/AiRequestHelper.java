/*
 * Forwards one method call to the bridge, passing the caller's handler and error text through
 * unchanged to bridge.request.
 */
package io.trtc.tuikit.atomicxcore.impl.ai;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import gson.EngineBridgeCompanion;

import java.util.Map;

import kotlin.collections.m0_2;

/**
 * AI 模块内的统一请求：经 bridge 发出 method 调用。
 */
public abstract class AiRequestHelper {

    public static void sendRequest(EngineBridgeCompanion bridge, String method, CompletionHandler handler, String errorMessage) {
        // The params map comes from m0_2.z(), and none of the caller's values are put into it.
        Map<String, Object> param = m0_2.z();
        bridge.request(method, param, handler, errorMessage);
    }
}
