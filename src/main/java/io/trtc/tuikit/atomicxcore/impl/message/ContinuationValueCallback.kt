/*
 * Adapts an IM SDK value callback for a message list into a suspended coroutine. It resumes with
 * the delivered list, or throws a ChatException holding the SDK's code and possibly null
 * description.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationValueCallback(
        private val continuation: CancellableContinuation<List<V2TIMMessage>>
        ) : V2TIMValueCallback<List<V2TIMMessage>> {

       override fun onSuccess(value: List<V2TIMMessage>) {
        continuation.resume(value)
}

    override fun onError(code: Int, desc: String?) {
    continuation.resumeWithException(ChatException(code, desc))
    }
    }
