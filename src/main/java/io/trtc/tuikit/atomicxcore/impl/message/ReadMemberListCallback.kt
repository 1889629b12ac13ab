/*
 * Handles one page of a group message's read or unread member list: it converts the SDK member
 * entries, appends them to the store's flows, then signals the handler. The isRead flag picks
 * which set of MessageActionStoreImpl state is updated: the cursor, the member flow and the
 * has-more flow. Each page has to be requested with the stored nextSeq for paging to continue.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil

/** Appends a loaded page of members and updates the paging state of the matching list. */
class ReadMemberListCallback(
    private val handler: CompletionHandler?,
    private val isRead: Boolean,
    private val impl: MessageActionStoreImpl
) : V2TIMValueCallback<V2TIMGroupMessageReadMemberList> {

    override fun onSuccess(result: V2TIMGroupMessageReadMemberList?) {
        result?.let {
            // Null entries and a null list are skipped, so an empty page still moves the cursor
            // and the has-more flag.
            val members = it.memberInfoList?.mapNotNull { info ->
                info?.let { ChatUtil.toGroupMember(it) }
            } ?: emptyList()

            if (isRead) {
                impl.readNextSeq = it.nextSeq
                // Pages are appended rather than replaced, so the flow grows with each loaded
                // page.
                impl.readMembersFlow.value = impl.readMembersFlow.value + members
                impl.readHasMoreFlow.value = !it.isFinished
            } else {
                impl.unreadNextSeq = it.nextSeq
                impl.unreadMembersFlow.value = impl.unreadMembersFlow.value + members
                impl.unreadHasMoreFlow.value = !it.isFinished
            }
        }

        // This runs even when result is null, in which case no state changes.
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
