package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes with the loaded messages, or with an empty list on error. */
class MessageListCallback(
    private val continuation: CancellableContinuation<List<V2TIMMessage>>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(messages: List<V2TIMMessage>?) {
        // A null list resumes as empty, so callers never see null.
        continuation.resume(messages ?: emptyList())
    }

    override fun onError(code: Int, desc: String?) {
        // Errors are swallowed: the caller cannot tell a failure from an empty result.
        continuation.resume(emptyList())
    }
}
