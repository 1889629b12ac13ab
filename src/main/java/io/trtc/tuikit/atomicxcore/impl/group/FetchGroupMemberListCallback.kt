/*
 * Maps one page of SDK member info to GroupMember values through the store's callToGroupMember and
 * resumes the suspended fetch with them. For the MEMBER filter only, it also writes the next-page
 * cursor and hasMore flag back into the shared GroupMemberStoreImpl.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberFilterRole
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.contact.ContactResumeHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FetchGroupMemberListCallback(
    private val role: GroupMemberFilterRole,
    private val impl: GroupMemberStoreImpl,
    private val continuation: CancellableContinuation<List<GroupMember>>
) : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
        val members = result?.memberInfoList?.map {
            impl.callToGroupMember(it)
        } ?: emptyList()
        // Paging state is only tracked for the plain member list
        if (role == GroupMemberFilterRole.MEMBER) {
            // A missing result or cursor resets nextSeq to 0, which hasMoreState reads as no
            // further pages; a cursor of 120 sets it to true.
            impl.nextSeq = result?.nextSeq ?: 0L
            impl.hasMoreState.value = impl.nextSeq > 0
        }
        continuation.resume(members)
    }

    override fun onError(code: Int, desc: String?) {
        ContactResumeHelper.resumeWithException(ChatException(code, desc), continuation)
    }
}
