/*
 * Collapses the per-member results of a remove-members SDK call into one coroutine outcome. Any
 * entry whose result is not 1 fails the whole call, and otherwise it resumes with Unit.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.contact.ContactResumeHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DeleteGroupMemberCallback(
    private val continuation: CancellableContinuation<Unit>
) : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
    override fun onSuccess(results: List<V2TIMGroupMemberOperationResult>?) {
        // A result other than 1 marks a member that could not be removed
        val failed = results?.firstOrNull { it.result != 1 }
        if (failed != null) {
            // The first failing entry's result value is used as the ChatException code, and later
            // failures are not reported.
            ContactResumeHelper.resumeWithException(
                ChatException(failed.result, "Delete group member failed"),
            continuation
            )
        } else {
            continuation.resume(Unit)
        }
    }

    override fun onError(code: Int, desc: String?) {
        ContactResumeHelper.resumeWithException(ChatException(code, desc), continuation)
    }
}
