/*
 * Turns the per-member results of an add-members SDK call into a single coroutine outcome. The
 * whole call fails on the first member whose result is not 1 and succeeds otherwise.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.contact.ContactResumeHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AddGroupMemberCallback(
    private val continuation: CancellableContinuation<Unit>
) : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
    override fun onSuccess(results: List<V2TIMGroupMemberOperationResult>?) {
        // A result other than 1 marks a member that could not be added
        val failed = results?.firstOrNull { it.result != 1 }
        if (failed != null) {
            // Only the first failing entry is reported, and its result value becomes the exception
            // code, so any later failures are dropped.
            ContactResumeHelper.resumeWithException(
                ChatException(failed.result, "Add group member failed"),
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
