/*
 * Turns the IM SDK's reaction-list callback into the result of a suspended coroutine, so a caller
 * awaiting reactions always receives a list.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageReactionResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes with the loaded reactions, or with an empty list on error. */
class MessageReactionListCallback(
    private val continuation: CancellableContinuation<List<V2TIMMessageReactionResult>>
) : V2TIMValueCallback<List<V2TIMMessageReactionResult>> {
    override fun onSuccess(results: List<V2TIMMessageReactionResult>?) {
        continuation.resume(results ?: emptyList())
    }

    /**
     * The error code and description are dropped, so a failed load looks the same as a message
     * with no reactions.
     */
    override fun onError(code: Int, desc: String?) {
        continuation.resume(emptyList())
    }
}
