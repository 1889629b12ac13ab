/*
 * Resumes a suspended coroutine when a friend operation succeeds and fails it with a ChatException
 * otherwise. Success is judged only by the first result in the SDK's list.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FriendOperationCallback(
    private val continuation: CancellableContinuation<Unit>
) : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {

    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
        val operationResult = result?.firstOrNull()
        // Results after the first are ignored. A null or empty list, or a nonzero code, fails with
        // a ChatException whose code and info may be null.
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

    override fun onError(code: Int, message: String?) {
        continuation.resumeWithException(ChatException(code, message))
    }
}
