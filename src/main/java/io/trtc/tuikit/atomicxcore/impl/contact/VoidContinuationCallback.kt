/*
 * Adapts the SDK's no-value callback to a coroutine awaiting Unit. Success resumes it, and an
 * error resumes it with a ChatException carrying the SDK code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class VoidContinuationCallback(
    private val continuation: CancellableContinuation<Unit>
) : V2TIMCallback {

    override fun onError(code: Int, message: String?) {
        continuation.resumeWithException(ChatException(code, message))
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
