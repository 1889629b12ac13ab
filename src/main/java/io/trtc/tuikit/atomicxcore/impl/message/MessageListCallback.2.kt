package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Bridges the SDK message-list callback to a coroutine, so the suspended caller always resumes
 * with a list and never with an exception.
 */
internal class MessageListCallback(
    private val continuation: CancellableContinuation<List<V2TIMMessage>>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(result: List<V2TIMMessage>?) {
        // A null result becomes an empty list.
        continuation.resume(result.orEmpty())
    }

    // Failures resolve to an empty list instead of an exception
    override fun onError(code: Int, desc: String?) {
        continuation.resume(emptyList())
    }
}
