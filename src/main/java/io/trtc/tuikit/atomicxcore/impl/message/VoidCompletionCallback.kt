/*
 * Forwards a result-less SDK callback to an optional completion handler. When the handler is null,
 * both outcomes are dropped.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class VoidCompletionCallback(
    private val handler: CompletionHandler?,
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        // A null description is passed on as an empty string.
        handler?.onFailure(code, desc ?: "")
    }

    override fun onSuccess() {
        handler?.onSuccess()
    }
}
