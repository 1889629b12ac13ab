/*
 * Relays the outcome of the IM SDK's quit-group call to an optional CompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class QuitGroupCallback(
    private val handler: CompletionHandler?,
) : V2TIMCallback {
    override fun onSuccess() {
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        // With no handler both outcomes are dropped; a null description becomes a fixed message.
        handler?.onFailure(code, desc ?: "Quit group failed")
    }
}
