/*
 * Keeps an observable, paged list of one group's members and passes member-management calls to the
 * V2TIM group manager. Each public method launches a coroutine on the main dispatcher, wraps the
 * SDK callback in a suspend call that throws ChatException, and reports the result to the caller's
 * handler. loadMembers replaces the list with owners, admins and a first page of ordinary members.
 * loadMoreMembers then appends further ordinary-member pages using the nextSeq cursor, which only
 * MEMBER fetches advance. Group and friend listeners registered at construction patch membersState
 * in place, while the action methods such as invite or kick never touch the list themselves.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GetMemberInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberFilterRole
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberState
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberStore
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.common.FriendshipListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.GroupListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * GroupMemberStore 实现（内部实现类，不对外暴露）
 */
internal class GroupMemberStoreImpl(private val groupID: String) : GroupMemberStore() {

    /**
     * Paging cursor for ordinary members. loadMembers resets it to 0 and fetchGroupMemberList
     * writes it after each MEMBER page; a value of 0 or less means no further page to request.
     */
    private var nextSeq: Long = 0L

    /**
     * Holds the most recent fetch failure recorded by fetchGroupMemberListOrNull during one
     * loadMembers run, so the run can fail only when no role loaded at all.
     */
    private var lastFetchError: ChatException? = null

    /**
     * Every public operation launches here, so handler callbacks and the state writes inside those
     * coroutines happen on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Mutable backing lists exposed read-only through memberState. Every listener handler replaces
     * the list through update with a new list and never mutates it in place.
     */
    private val membersState = MutableStateFlow<List<GroupMember>>(emptyList())
    /**
     * Becomes true only when a MEMBER fetch returns a positive nextSeq; loadMoreMembers does
     * nothing while it is false.
     */
    private val hasMoreState = MutableStateFlow(false)
    private val memberState: GroupMemberState = GroupMemberState(
        membersState.asStateFlow(),
        hasMoreState.asStateFlow()
    )

    /**
     * The SDK delivers these events for every group, so each delegated handler first drops events
     * whose groupID differs from the one this store was built for.
     */
    @Volatile
    private var groupListener = object : V2TIMGroupListener() {
        override fun onGrantAdministrator(
            groupID: String,
            opUser: V2TIMGroupMemberInfo,
            memberList: List<V2TIMGroupMemberInfo>
        ) = onAdminGranted(groupID, memberList)

        override fun onGroupInfoChanged(groupID: String, changeInfos: List<V2TIMGroupChangeInfo>) =
            onGroupInfoChangedInternal(groupID, changeInfos)

        override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) =
            onMemberEnterInternal(groupID, memberList)

        override fun onMemberInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupMemberChangeInfo>) =
            onMemberInfoChangedInternal(groupID, changeInfoList)

        override fun onMemberInvited(
            groupID: String,
            opUser: V2TIMGroupMemberInfo,
            memberList: List<V2TIMGroupMemberInfo>
        ) = onMemberInvitedInternal(groupID, memberList)

        override fun onMemberKicked(
            groupID: String,
            opUser: V2TIMGroupMemberInfo,
            memberList: List<V2TIMGroupMemberInfo>
        ) = onMemberKickedInternal(groupID, memberList)

        override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) =
            onMemberLeaveInternal(groupID, member)

        override fun onRevokeAdministrator(
            groupID: String,
            opUser: V2TIMGroupMemberInfo,
            memberList: List<V2TIMGroupMemberInfo>
        ) = onAdminRevoked(groupID, memberList)
    }

    /**
     * Friend profile changes carry no group ID; applyFriendInfoChanges matches them against the
     * loaded members by userID instead.
     */
    @Volatile
    private var friendshipListener = object : V2TIMFriendshipListener() {
        override fun onFriendInfoChanged(infoList: List<V2TIMFriendInfo>?) =
            applyFriendInfoChanges(infoList)
    }

    /**
     * The adapters wrap the listeners above and are the objects actually registered with the SDK
     * in init.
     */
    private val friendListenerAdapter = FriendshipListenerAdapter(friendshipListener)
    private val groupListenerAdapter = GroupListenerAdapter(groupListener)

    /**
     * Registration happens once per instance on the shared SDK managers, so each store created for
     * a group adds its own pair of listeners.
     */
    init {
        V2TIMManager.getInstance().addGroupListener(groupListenerAdapter)
        V2TIMManager.getFriendshipManager().addFriendListener(friendListenerAdapter)
    }

    // 追加本地列表中尚不存在的成员
    private fun addMembers(list: List<V2TIMGroupMemberInfo>) {
        // Only users whose ID is not already in the current list are appended, so a repeated enter
        // or invite event for a loaded member leaves its entry and position unchanged. The list is
        // replaced only when something new was added.
        membersState.update { current ->
            val existingIDs = current.map { it.userID }.toSet()
            val newMembers = list.filter { !existingIDs.contains(it.userID) }.map { toGroupMember(it) }
            if (newMembers.isNotEmpty()) current + newMembers else current
        }
    }

    /**
     * Builds the API model from SDK info. Basic infos from enter, invite and kick events carry
     * only identity and display fields.
     */
    private fun toGroupMember(info: V2TIMGroupMemberInfo): GroupMember {
        val member = GroupMember(
            userID = info.userID,
            nickName = info.nickName,
            nameCard = info.nameCard,
            faceUrl = info.faceUrl
        )
        // Role, friend remark and mute time are copied only from full infos, which come from list
        // and info queries; other entries keep whatever GroupMember sets by default.
        if (info is V2TIMGroupMemberFullInfo) {
            member.role = GroupMemberRole.parse(info.role)
            member.friendRemark = info.friendRemark
            member.muteUntil = info.muteUntil
        }
        return member
    }

    /**
     * Resumes once the SDK call succeeds, without reading the per-member operation results. An SDK
     * error becomes a ChatException whose message is empty when desc is null.
     */
    private suspend fun kickMembers(userIDList: List<String>) = suspendCancellableCoroutine<Unit> { cont ->
        V2TIMManager.getGroupManager().kickGroupMember(groupID, userIDList, "", 0,
            object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                override fun onSuccess(results: List<V2TIMGroupMemberOperationResult>?) {
                    cont.resume(Unit)
                }

                override fun onError(code: Int, desc: String?) {
                    cont.resumeWithException(ChatException(code, desc ?: ""))
                }
            })
    }

    /**
     * Fetches one page for one role filter starting at seq and maps it to GroupMember. Only the
     * MEMBER role advances paging state.
     */
    private suspend fun fetchGroupMemberList(
        role: GroupMemberFilterRole,
        seq: Long
    ): List<GroupMember> {
        // V2TIM 成员过滤类型
        val filter = when (role) {
            GroupMemberFilterRole.OWNER -> 1
            GroupMemberFilterRole.ADMIN -> 2
            GroupMemberFilterRole.MEMBER -> 4
            GroupMemberFilterRole.ALL -> 0
        }
        // The SDK callback is bridged to a suspend result, so callers see either the mapped page
        // or a thrown ChatException.
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getGroupManager().getGroupMemberList(groupID, filter, seq,
                object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onSuccess(result: V2TIMGroupMemberInfoResult) {
                        // Owner and admin fetches never change nextSeq or hasMoreState, so paging
                        // always follows the ordinary-member list. For example, a MEMBER page
                        // returning nextSeq 0 clears hasMore.
                        if (role == GroupMemberFilterRole.MEMBER) {
                            nextSeq = result.nextSeq
                            hasMoreState.value = result.nextSeq > 0L
                        }
                        // A null member list from the SDK yields an empty page rather than a
                        // failure.
                        cont.resume(result.memberInfoList.orEmpty().map { toGroupMember(it) })
                    }

                    override fun onError(code: Int, desc: String?) {
                        cont.resumeWithException(ChatException(code, desc ?: ""))
                    }
                })
        }
    }

    /**
     * Turns a failed fetch into null and records it in lastFetchError. A failure that is not a
     * ChatException stores null there.
     */
    private suspend fun fetchGroupMemberListOrNull(
        role: GroupMemberFilterRole,
        seq: Long = 0L
    ): List<GroupMember>? = runCatching { fetchGroupMemberList(role, seq) }
        .onFailure { lastFetchError = it as? ChatException }.getOrNull()

    /**
     * Queries full info for specific users and returns them without writing membersState.
     */
    private suspend fun fetchGroupMembersInfo(userIDList: List<String>) =
        suspendCancellableCoroutine<List<GroupMember>> { cont ->
            V2TIMManager.getGroupManager().getGroupMembersInfo(groupID, userIDList,
                object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                    override fun onSuccess(infoList: List<V2TIMGroupMemberFullInfo>?) {
                        cont.resume(infoList.orEmpty().map { toGroupMember(it) })
                    }

                    override fun onError(code: Int, desc: String?) {
                        cont.resumeWithException(ChatException(code, desc ?: ""))
                    }
                })
        }

    /**
     * Falls back to an empty ID when no user is logged in.
     */
    private fun getCurrentUserID(): String = V2TIMManager.getInstance().loginUser ?: ""

    /**
     * Copies only nickname and avatar from each friend's profile onto the matching loaded members;
     * members with no entry in the change list keep their object unchanged.
     */
    private fun applyFriendInfoChanges(infoList: List<V2TIMFriendInfo?>?) {
        if (infoList == null) {
            return
        }
        // Keys by userID; if the same user appears twice, associateBy keeps the later entry. A
        // null entry maps under a null key, which no member ID matches.
        val friendMap = infoList.associateBy { it?.userID }
        membersState.update { current ->
            current.map { member ->
                friendMap[member.userID]?.let {
                    member.copy(nickName = it.userProfile.nickName, faceUrl = it.userProfile.faceUrl)
                } ?: member
            }
        }
    }

    /**
     * Only members already in the loaded list change; granted users not yet loaded are ignored
     * until a later load brings them in.
     */
    private fun onAdminGranted(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != this.groupID) {
            return
        }
        val ids = memberList.map { it.userID }.toSet()
        membersState.update { current ->
            current.map { if (ids.contains(it.userID)) it.copy(role = GroupMemberRole.ADMIN) else it }
        }
    }

    /**
     * Handles only the change type named below; every other change type in the batch is skipped.
     */
    private fun onGroupInfoChangedInternal(groupID: String, changeInfos: List<V2TIMGroupChangeInfo?>) {
        if (groupID != this.groupID) {
            return
        }
        for (info in changeInfos) {
            // 5 = 群主变更
            if (info != null && info.type == 5) {
                val newOwnerID = info.value
                if (newOwnerID.isNullOrEmpty()) {
                    continue
                }
                // Demotes any other member marked OWNER to MEMBER and promotes the new owner. If
                // the new owner is not loaded, the old owner is still demoted, leaving no owner in
                // the list.
                membersState.update { current ->
                    current.map { member ->
                        if (member.role == GroupMemberRole.OWNER && member.userID != newOwnerID) {
                            member.copy(role = GroupMemberRole.MEMBER)
                        } else if (member.userID == newOwnerID) {
                            member.copy(role = GroupMemberRole.OWNER)
                        } else {
                            member
                        }
                    }
                }
            }
        }
    }

    private fun onMemberEnterInternal(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != this.groupID) {
            return
        }
        addMembers(memberList)
    }

    /**
     * Updates only mute state from member change events; other fields of matched members stay as
     * they were.
     */
    private fun onMemberInfoChangedInternal(groupID: String, changeInfoList: List<V2TIMGroupMemberChangeInfo>) {
        if (groupID != this.groupID) {
            return
        }
        if (changeInfoList.isEmpty()) {
            return
        }
        val changeMap = changeInfoList.associateBy { it.userID }
        // Converts the event's relative mute duration into an absolute end time using the SDK's
        // server clock, taken once for the whole batch.
        val serverTime = V2TIMManager.getInstance().serverTime
        membersState.update { current ->
            current.map { member ->
                val info = changeMap[member.userID]
                if (info != null) {
                    // For example, muteTime 600 with serverTime 1,000,000 gives muteUntil
                    // 1,000,600, while a muteTime of 0 or less clears the mute to 0.
                    member.copy(muteUntil = if (info.muteTime > 0L) info.muteTime + serverTime else 0L)
                } else {
                    member
                }
            }
        }
    }

    private fun onMemberInvitedInternal(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != this.groupID) {
            return
        }
        addMembers(memberList)
    }

    private fun onMemberKickedInternal(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != this.groupID) {
            return
        }
        // Removes every kicked user in one pass; IDs not in the list are ignored.
        val ids = memberList.map { it.userID }.toSet()
        membersState.update { current -> current.filter { !ids.contains(it.userID) } }
    }

    /**
     * Removes the single leaving member by userID; nothing happens if that member was never
     * loaded.
     */
    private fun onMemberLeaveInternal(groupID: String, member: V2TIMGroupMemberInfo) {
        if (groupID != this.groupID) {
            return
        }
        membersState.update { current -> current.filter { it.userID != member.userID } }
    }

    private fun onAdminRevoked(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != this.groupID) {
            return
        }
        val ids = memberList.map { it.userID }.toSet()
        membersState.update { current ->
            current.map { if (ids.contains(it.userID)) it.copy(role = GroupMemberRole.MEMBER) else it }
        }
    }

    // 空列表或包含 ALL 时按 群主、管理员、普通成员 的顺序加载全部
    private fun normalizeRoles(roleList: List<GroupMemberFilterRole>): List<GroupMemberFilterRole> {
        // A non-empty list without ALL is deduplicated and sorted owner, admin, member. For
        // example, [MEMBER, OWNER, MEMBER] becomes [OWNER, MEMBER].
        if (roleList.isNotEmpty() && !roleList.contains(GroupMemberFilterRole.ALL)) {
            return roleList.distinct().sortedBy {
                when (it) {
                    GroupMemberFilterRole.OWNER -> 0
                    GroupMemberFilterRole.ADMIN -> 1
                    GroupMemberFilterRole.MEMBER -> 2
                    else -> 3
                }
            }
        }
        // Reached for an empty list or one containing ALL, so ALL itself is never passed on to the
        // fetch.
        return listOf(GroupMemberFilterRole.OWNER, GroupMemberFilterRole.ADMIN, GroupMemberFilterRole.MEMBER)
    }

    /**
     * The Long duration is narrowed with toInt before reaching the SDK. The local list changes
     * only through onMemberInfoChangedInternal.
     */
    private suspend fun muteGroupMember(userID: String, time: Long) = suspendCancellableCoroutine<Unit> { cont ->
        V2TIMManager.getGroupManager().muteGroupMember(groupID, userID, time.toInt(), object : V2TIMCallback {
            override fun onSuccess() {
                cont.resume(Unit)
            }

            override fun onError(code: Int, desc: String?) {
                cont.resumeWithException(ChatException(code, desc ?: ""))
            }
        })
    }

    /**
     * Sends role.value to the SDK. The local role changes only when the grant or revoke listener
     * event updates it.
     */
    private suspend fun setGroupMemberRole(userID: String, role: GroupMemberRole) =
        suspendCancellableCoroutine<Unit> { cont ->
            V2TIMManager.getGroupManager().setGroupMemberRole(groupID, userID, role.value, object : V2TIMCallback {
                override fun onSuccess() {
                    cont.resume(Unit)
                }

                override fun onError(code: Int, desc: String?) {
                    cont.resumeWithException(ChatException(code, desc ?: ""))
                }
            })
        }

    /**
     * Sends a full-info object carrying only the current user's ID and the new name card, so only
     * the name card is changed for the logged-in user.
     */
    private suspend fun setNameCard(nameCard: String) = suspendCancellableCoroutine<Unit> { cont ->
        val info = V2TIMGroupMemberFullInfo()
        info.userID = getCurrentUserID()
        info.nameCard = nameCard
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, info, object : V2TIMCallback {
            override fun onSuccess() {
                cont.resume(Unit)
            }

            override fun onError(code: Int, desc: String?) {
                cont.resumeWithException(ChatException(code, desc ?: ""))
            }
        })
    }

    /**
     * Resumes once the call succeeds, without reading the per-user results. Invited users appear
     * locally through onMemberInvitedInternal.
     */
    private suspend fun inviteMembers(userIDList: List<String>) = suspendCancellableCoroutine<Unit> { cont ->
        V2TIMManager.getGroupManager().inviteUserToGroup(groupID, userIDList,
            object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                override fun onSuccess(results: List<V2TIMGroupMemberOperationResult>?) {
                    cont.resume(Unit)
                }

                override fun onError(code: Int, desc: String?) {
                    cont.resumeWithException(ChatException(code, desc ?: ""))
                }
            })
    }

    override fun getState(): GroupMemberState = memberState

    /**
     * Replaces the whole list on success. A failed role is skipped as long as at least one role
     * fetch succeeds, even if that fetch returns an empty page.
     */
    override fun loadMembers(roleList: List<GroupMemberFilterRole>, handler: CompletionHandler?) {
        UsageReporter.reportAtomicMetrics(AtomicMetrics.GROUP_MEMBER)
        scope.launch {
            try {
                // Resetting the cursor first keeps loadMoreMembers from paging while this reload
                // is in progress or after it fails.
                nextSeq = 0L; hasMoreState.value = false
                lastFetchError = null
                var anyLoaded = false

                val priorityRoles = normalizeRoles(roleList)

                val results = mutableListOf<GroupMember>()
                val seen = mutableSetOf<String>()

                // Owners and admins load first from seq 0, so they lead the list. The seen set
                // keeps the first occurrence of any userID across roles.
                for (role in priorityRoles.filter { it != GroupMemberFilterRole.MEMBER }) {
                    fetchGroupMemberListOrNull(role)?.also { anyLoaded = true }?.forEach {
                        if (seen.add(
                                it.userID
                            )
                        ) results.add(it)
                    }
                }
                // Ordinary members always start from the first page here; this fetch also sets
                // nextSeq and hasMoreState for later loadMoreMembers calls.
                if (priorityRoles.contains(GroupMemberFilterRole.MEMBER)) {
                    fetchGroupMemberListOrNull(
                        GroupMemberFilterRole.MEMBER,
                        0L
                    )?.also { anyLoaded = true }?.forEach {
                        if (seen.add(
                                it.userID
                            )
                        ) results.add(it)
                    }
                }

                // Throws the recorded error only when every requested role failed. For example, if
                // OWNER succeeds and ADMIN fails, the load still reports success with the owners
                // alone.
                lastFetchError?.takeIf { !anyLoaded }?.let { throw it }

                // Set only after all fetches finish, so observers see one replacement rather than
                // partial role lists.
                membersState.value = results

                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Appends the next ordinary-member page. On failure the list and cursor stay as they were, so
     * the same page can be retried.
     */
    override fun loadMoreMembers(handler: CompletionHandler?) {
        scope.launch {
            try {
                // Reports success without a request when paging is exhausted or no MEMBER page has
                // been loaded yet.
                if (!hasMoreState.value || nextSeq <= 0L) {
                    handler?.onSuccess()
                    return@launch
                }

                // This call advances nextSeq and hasMoreState itself. Its exception is not caught
                // by fetchGroupMemberListOrNull, so it goes straight to the handler.
                val page = fetchGroupMemberList(GroupMemberFilterRole.MEMBER, nextSeq)
                // distinctBy keeps the first occurrence, so an existing entry wins over the same
                // user in the new page.
                val merged = (membersState.value + page).distinctBy { it.userID }

                membersState.value = merged
                hasMoreState.value = nextSeq > 0L

                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Only the SDK call is made here; membersState follows later through the grant and revoke
     * handlers.
     */
    override fun setMemberRole(userID: String, role: GroupMemberRole, handler: CompletionHandler?) {
        scope.launch {
            try {
                setGroupMemberRole(userID, role)
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun addMember(userIDList: List<String>, handler: CompletionHandler?) {
        scope.launch {
            try {
                inviteMembers(userIDList)
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun deleteMember(userIDList: List<String>, handler: CompletionHandler?) {
        scope.launch {
            try {
                kickMembers(userIDList)
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun muteMember(userID: String, time: Long, handler: CompletionHandler?) {
        scope.launch {
            try {
                muteGroupMember(userID, time)
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Returns fresh server data to the handler without writing membersState. The handler is
     * required here, unlike the other operations.
     */
    override fun getMemberInfo(userIDList: List<String>, handler: GetMemberInfoCompletionHandler) {
        scope.launch {
            try {
                val members = fetchGroupMembersInfo(userIDList)
                handler.onSuccess(members)
            } catch (e: ChatException) {
                handler.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * The local list is patched only after the SDK call succeeds; a failure leaves the old name
     * card visible.
     */
    override fun setSelfNameCard(nameCard: String, handler: CompletionHandler?) {
        scope.launch {
            try {
                setNameCard(nameCard)
                // Matches against the logged-in user ID, looked up again for each member. The name
                // card changes only on that member's entry.
                membersState.update { current ->
                    current.map { if (it.userID == getCurrentUserID()) it.copy(nameCard = nameCard) else it }
                }
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }
}
