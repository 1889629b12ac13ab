/*
 * Completes a suspended Unit coroutine from an IM SDK callback without a result, either normally
 * or with a ChatException wrapping the SDK's error code and description.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ResumeVoidCallback(
    private val continuation: CancellableContinuation<Unit>,
) : V2TIMCallback {
    override fun onSuccess() {
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ChatException(code, desc))
    }
}
