/*
 * Passes a raw JSON string to the engine bridge as method "callExperimental", sending the string
 * under key "json" with an empty final argument.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.engine.EngineBridge

/**
 * Forwards experimental JSON calls to the engine bridge.
 */
object ExperimentalBridge {
    @JvmStatic
    fun callExperimental(json: String) {
        EngineBridge.callMethod("callExperimental", mapOf("json" to json), "")
    }

    @JvmStatic
    @Deprecated("Use VideoStateChange instead.", ReplaceWith("VideoStateChange"))
    fun deprecatedNoOp() { }
}
