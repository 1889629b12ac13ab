/*
 * Resumes a suspended member-info lookup with the SDK's full member records, mapped through
 * GroupMemberStoreImpl.callToGroupMember. Unlike the list fetch, it leaves the store's paging
 * state untouched.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.contact.ContactResumeHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FetchGroupMembersInfoCallback(
    private val continuation: CancellableContinuation<List<GroupMember>>,
    private val impl: GroupMemberStoreImpl
) : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>?) {
        // A null list resolves to an empty result rather than an error, so callers cannot tell it
        // apart from no matches.
        val members = v2TIMGroupMemberFullInfos?.map {
            impl.callToGroupMember(it)
        } ?: emptyList()
        continuation.resume(members)
    }

    override fun onError(code: Int, desc: String?) {
        ContactResumeHelper.resumeWithException(ChatException(code, desc), continuation)
    }
}
