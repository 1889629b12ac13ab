/*
 * Adapts an IM SDK delete callback: on success it broadcasts the deleted IDs under
 * "message_delete" before notifying the optional handler; on error it forwards the code, with a
 * null description passed as empty.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter

internal class DeleteMessagesCallback(
    private val messageIDs: List<String>,
    private val handler: CompletionHandler?
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }

    override fun onSuccess() {
        NotificationCenter.post("message_delete", mapOf("messageIDList" to messageIDs))
        handler?.onSuccess()
    }
}
