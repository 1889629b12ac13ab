/*
 * Adapts an IM SDK callback for deleting one message. On failure it forwards the code to the
 * handler; on success it broadcasts a deletion notice and then notifies the handler.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class MessageDeleteCallback(
    private val messageId: String,
    private val handler: CompletionHandler?,
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }

    override fun onSuccess() {
        // Posted before handler?.onSuccess(), so observers learn of the deletion first. The single
        // ID is wrapped in a one-element list under messageIDList.
        NotificationCenter.shared.post<Map<String, List<String>>>(
            "message_delete",
            mapOf("messageIDList" to listOf(messageId))
        )
        handler?.onSuccess()
    }
}
