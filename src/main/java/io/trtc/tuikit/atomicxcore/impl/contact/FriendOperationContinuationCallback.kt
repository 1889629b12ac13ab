/*
 * Converts a friend operation's result list into a coroutine outcome: it resumes with Unit on
 * success and throws a ChatException on any failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FriendOperationContinuationCallback(
    private val continuation: CancellableContinuation<Unit>
) : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {

    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
        val operationResult = result?.firstOrNull()
        // Only the first result decides. For example, codes [0, 1] resume normally, while an empty
        // list throws a ChatException with null code and info.
        if (operationResult != null && operationResult.resultCode == 0) {
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(
                ChatException(
                    operationResult?.resultCode,
                    operationResult?.resultInfo
                )
            )
        }
    }

    /**
     * SDK-level errors pass their own code and message through unchanged.
     */
    override fun onError(code: Int, message: String?) {
        continuation.resumeWithException(ChatException(code, message))
    }
}
