/*
 * Receives a named event together with an untyped payload object.
 */
package io.trtc.tuikit.atomicxcore.impl.common;

/**
 * 事件监听器。
 */
public interface EventListener {
    void onEvent(String name, Object data);
}
