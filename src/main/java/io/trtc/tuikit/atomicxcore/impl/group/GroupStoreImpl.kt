/*
 * Mirrors the IM SDK's group data into observable flows: the joined-group list, the pending join
 * applications with their unread count, and a stream of one-off group events. Some public calls
 * suspend a coroutine on the main-thread scope until the SDK callback resumes it, then write the
 * result into the flows and call the completion handler. Others forward the SDK callback straight
 * to the handler. An SDK group listener, registered at construction, patches the cached list in
 * place, re-fetches a single group or emits events for dismissals, kicks, quits and applications.
 * Login status drives that listener: a change to Unauthenticated unregisters it and empties the
 * three state flows, and any other change registers it again.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.common.IMLog
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.CreateGroupCompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GetGroupInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.group.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.group.GroupApplicationInfo
import io.trtc.tuikit.atomicxcore.api.group.GroupApplicationType
import io.trtc.tuikit.atomicxcore.api.group.GroupCreateParams
import io.trtc.tuikit.atomicxcore.api.group.GroupEvent
import io.trtc.tuikit.atomicxcore.api.group.GroupInfo
import io.trtc.tuikit.atomicxcore.api.group.GroupInviteOption
import io.trtc.tuikit.atomicxcore.api.group.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.group.GroupState
import io.trtc.tuikit.atomicxcore.api.group.GroupStore
import io.trtc.tuikit.atomicxcore.api.group.GroupType
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.common.GroupListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The instance registers its listener and starts watching login status as soon as it is
 * constructed. loginStore can be injected and defaults to the shared store; only its loginStatus
 * flow is read.
 */
internal class GroupStoreImpl(private val loginStore: LoginStore = LoginStore.shared) : GroupStore() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Every launched body,
     * including the flow writes that follow a suspended SDK call, runs on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the joined groups. Writers replace the whole list through value or update, so each
     * change reaches collectors as a new list.
     */
    private val _groupListFlow = MutableStateFlow<List<GroupInfo>>(emptyList())
    /**
     * A load keeps only applications whose SDK handle status is 0. Accept and refuse mark entries
     * as handled in place, and those entries stay until the next load rebuilds the list.
     */
    private val _applicationListFlow = MutableStateFlow<List<GroupApplicationInfo>>(emptyList())
    /**
     * Set from the SDK result on each application load. It is reset to 0 when
     * clearApplicationUnreadCount succeeds and on logout.
     */
    private val _applicationUnreadCountFlow = MutableStateFlow(0)
    /**
     * There is no replay, so an event emitted while nobody collects is lost. With collectors
     * present, up to 64 extra events are buffered and the oldest are dropped after that, so
     * tryEmit in emitEvent never has to suspend.
     */
    private val _groupEventFlow = MutableSharedFlow<GroupEvent>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The state exposes read-only views of the three state flows, so only this class can write
     * them.
     */
    private val _state = GroupState(
        groupList = _groupListFlow.asStateFlow(),
        applicationList = _applicationListFlow.asStateFlow(),
        applicationUnreadCount = _applicationUnreadCountFlow.asStateFlow()
    )

    override val state: GroupState = _state
    override val groupEventFlow: SharedFlow<GroupEvent> = _groupEventFlow.asSharedFlow()

    /**
     * Handlers either patch the cache in place, re-fetch one group through refreshGroupInfo, or
     * emit an event. Most of them ignore groups that are not cached. The dismissal, quit,
     * self-kick and application callbacks emit their events whether or not the group is cached.
     */
    private val groupListener = object : V2TIMGroupListener() {
        override fun onApplicationProcessed(groupID: String?, opUser: V2TIMGroupMemberInfo?,
                                             isAgreeJoin: Boolean, opReason: String?) {
            // A null group ID becomes "" and an empty reason becomes null, so collectors never see
            // an empty-string reason.
            val event = GroupEvent.OnApplicationProcessed(
                groupID = groupID ?: "",
                opUser = opUser.toGroupMember(),
                isAgreeJoin = isAgreeJoin,
                opReason = opReason?.takeIf { it.isNotEmpty() }
            )
            emitEvent(event)
        }

        override fun onGrantAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo?,
                                           memberList: List<V2TIMGroupMemberInfo>?) {
            // Only the login user's own role is tracked, so promoting other members leaves the
            // cache unchanged. The safe call on each entry tolerates null elements in the list.
            val loginUserID = V2TIMManager.getInstance().loginUser
            if (memberList.orEmpty().any { it?.userID == loginUserID }) {
                updateSelfRole(groupID, GroupMemberRole.ADMIN)
            }
        }

        override fun onGroupAttributeChanged(groupID: String, groupAttributeMap: Map<String, String>) {
            // The precheck skips mapping the whole list when the group is not cached.
            val hasGroup = _groupListFlow.value.any { it.groupID == groupID }
            if (!hasGroup) return

            // The incoming map replaces the group's attributes as a whole; it is not merged key by
            // key.
            _groupListFlow.update { groups ->
                groups.map { group ->
                    if (group.groupID == groupID) group.copy(groupAttributes = groupAttributeMap)
                    else group
                }
            }
        }

        override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
            // The group is removed before the event is emitted. A collector that reads groupList
            // when the event arrives therefore finds the group already gone.
            val id = groupID ?: ""
            removeGroupFromList(id)
            val event = GroupEvent.OnGroupDismissed(
                groupID = id,
                opUser = opUser.toGroupMember()
            )
            emitEvent(event)
        }

        override fun onGroupInfoChanged(groupID: String, changeInfos: List<V2TIMGroupChangeInfo>) {
            val hasGroup = _groupListFlow.value.any { it.groupID == groupID }
            if (!hasGroup) return

            _groupListFlow.update { groups ->
                groups.map { group ->
                    if (group.groupID != groupID) return@map group
                    // Changes are applied in list order, so when one field appears twice the later
                    // change wins. Types not matched below leave the group as it is.
                    var updated = group
                    for (changeInfo in changeInfos) {
                        updated = when (changeInfo.type) {
                            // group name
                            1 ->
                                updated.copy(groupName = changeInfo.value)
                            // mute all
                            8 ->
                                updated.copy(isAllMuted = changeInfo.boolValue)
                            // notification
                            3 ->
                                updated.copy(notification = changeInfo.value)
                            // face url
                            4 ->
                                updated.copy(avatarURL = changeInfo.value)
                            // owner
                            5 -> {
                                // Example: the login user is u1. If ownership moves to u1,
                                // selfRole becomes OWNER. If u1 was OWNER and ownership moves to
                                // u2, u1 drops to MEMBER. An admin or member watching a transfer
                                // between other users keeps its role.
                                val switchToAdmin = (changeInfo.value == V2TIMManager.getInstance().loginUser)
                                updated.copy(
                                    groupOwner = changeInfo.value,
                                    selfRole = if (switchToAdmin) GroupMemberRole.OWNER
                                    else if (updated.selfRole == GroupMemberRole.OWNER) GroupMemberRole.MEMBER
                                    else updated.selfRole
                                )
                            }
                            // approve option
                            12 ->
                                updated.copy(
                                    inviteOption = GroupInviteOption.parse(changeInfo.intValue)
                                )
                            // add option
                            11 ->
                                updated.copy(
                                    joinOption = GroupJoinOption.parse(changeInfo.intValue)
                                )
                            else -> updated
                        }
                    }
                    updated
                }
            }
        }

        override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
            // Instead of adjusting cached fields locally, the whole group is re-read from the
            // server. Groups that are not cached, and callbacks with an empty member list, are
            // skipped.
            val existingGroup = _groupListFlow.value.find { it.groupID == groupID } ?: return
            if (memberList.isEmpty()) return

            // Re-fetch group info from server
            refreshGroupInfo(groupID)
        }

        override fun onMemberInvited(groupID: String, opUser: V2TIMGroupMemberInfo,
                                      memberList: List<V2TIMGroupMemberInfo>) {
            // Invites follow the same rule as member entry: only a cached group with a non-empty
            // member list is re-fetched.
            val existingGroup = _groupListFlow.value.find { it.groupID == groupID } ?: return
            if (memberList.isEmpty()) return

            // Re-fetch group info from server
            refreshGroupInfo(groupID)
        }

        override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo?,
                                     memberList: List<V2TIMGroupMemberInfo>) {
            val loginUserID = V2TIMManager.getInstance().loginUser
            // When the login user is among the kicked members, the group is dropped. If only
            // others were kicked, a cached group is refreshed. The event is emitted only when the
            // login user was kicked.
            if (memberList.any { it.userID == loginUserID }) {
                // Self was kicked, remove group
                removeGroupFromList(groupID)
            } else {
                // Others kicked, refresh group info
                val existingGroup = _groupListFlow.value.find { it.groupID == groupID }
                // Only cached groups are refreshed. refreshGroupInfo would not add a missing group
                // anyway, because replaceGroup only replaces existing entries.
                if (existingGroup != null) {
                    refreshGroupInfo(groupID)
                }
                return
            }

            // Reached only when the login user was among the kicked members.
            val event = GroupEvent.OnKickedFromGroup(
                groupID = groupID,
                opUser = opUser.toGroupMember()
            )
            emitEvent(event)
        }

        override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
            // Unlike onMemberEnter, the departing member is not checked: any leave from a cached
            // group triggers a re-fetch.
            val existingGroup = _groupListFlow.value.find { it.groupID == groupID } ?: return
            refreshGroupInfo(groupID)
        }

        override fun onQuitFromGroup(groupID: String?) {
            // Same "" fallback as in onGroupDismissed. loadJoinedGroups drops groups with empty
            // IDs, so an empty ID normally matches nothing in the cache.
            val id = groupID ?: ""
            removeGroupFromList(id)
            val event = GroupEvent.OnQuitFromGroup(
                groupID = id
            )
            emitEvent(event)
        }

        override fun onReceiveJoinApplication(groupID: String?, opUser: V2TIMGroupMemberInfo?,
                                               opReason: String?) {
            // Reload the application list
            loadApplications()

            // The reload above runs asynchronously and is not awaited. This event can therefore
            // reach collectors before applicationList shows the new application.
            val event = GroupEvent.OnReceiveJoinApplication(
                groupID = groupID ?: "",
                opUser = opUser.toGroupMember(),
                opReason = opReason?.takeIf { it.isNotEmpty() }
            )
            emitEvent(event)
        }

        override fun onRevokeAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo?,
                                            memberList: List<V2TIMGroupMemberInfo>?) {
            // Mirrors onGrantAdministrator and sets the login user's cached role back to MEMBER.
            val loginUserID = V2TIMManager.getInstance().loginUser
            if (memberList.orEmpty().any { it?.userID == loginUserID }) {
                updateSelfRole(groupID, GroupMemberRole.MEMBER)
            }
        }
    }

    /**
     * The SDK is given this wrapped instance rather than groupListener itself. The same object is
     * passed to both addGroupListener and removeGroupListener.
     */
    private val groupListenerProxy = GroupListenerAdapter(groupListener)

    /**
     * Volatile makes a write from one thread visible to others. The flag makes startListening and
     * stopListening no-ops when repeated, so repeated login transitions do not add the adapter
     * twice.
     */
    @Volatile
    private var isListenerAdded = false
    /**
     * Kept so observeLoginStatus can cancel an earlier collector before launching a new one,
     * leaving at most one active.
     */
    private var loginStatusJob: Job? = null

    init {
        // Listening starts before login status is read. The listener is therefore registered even
        // if the user is logged out at construction, and it is removed only on a later change to
        // Unauthenticated.
        startListening()
        observeLoginStatus()
    }

    private fun startListening() {
        if (isListenerAdded) return
        V2TIMManager.getInstance().addGroupListener(groupListenerProxy)
        isListenerAdded = true
    }

    private fun stopListening() {
        if (!isListenerAdded) return
        V2TIMManager.getInstance().removeGroupListener(groupListenerProxy)
        isListenerAdded = false
    }

    private fun observeLoginStatus() {
        loginStatusJob?.cancel()
        loginStatusJob = scope.launch {
            // The current status is the baseline because collecting a StateFlow first delivers its
            // current value. Without this skip, starting while Unauthenticated would immediately
            // run the logout branch.
            var lastStatus = loginStore.loginState.loginStatus.value
            loginStore.loginState.loginStatus.collect { status ->
                if (status == lastStatus) return@collect
                val loggedOut = (status == LoginStatus.Unauthenticated)
                lastStatus = status
                if (loggedOut) {
                    // The listener is removed before the cache is cleared, so its callbacks stop
                    // patching groupList before the list is emptied.
                    stopListening()
                    clearAllState()
                } else {
                    // Any change to a status other than Unauthenticated registers the listener
                    // again. The flag in startListening makes this a no-op when it is already
                    // registered.
                    startListening()
                }
            }
        }
    }

    override fun loadJoinedGroups(completion: CompletionHandler?) {
        // The fetched list replaces the cache completely. Groups no longer joined are dropped, and
        // so are any previously loaded attributes, because toGroupInfo passes none.
        UsageReporter.reportAtomicMetrics(AtomicMetrics.GROUP)
        scope.launch {
            try {
                // Suspends until the SDK callback resumes it. A null success list counts as empty,
                // and onError resumes with a ChatException that the catch below turns into
                // onFailure.
                val v2GroupList = suspendCancellableCoroutine<List<V2TIMGroupInfo>> { cont ->
                    V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                        override fun onSuccess(data: List<V2TIMGroupInfo>?) {
                            cont.resume(data ?: emptyList())
                        }
                        override fun onError(code: Int, desc: String?) {
                            cont.resumeWithException(ChatException(code, desc ?: "Get joined group list failed"))
                        }
                    })
                }

                // Every lookup and update in this class matches groups by groupID, so entries
                // without one are left out of the cache.
                val groupList = v2GroupList.filter { it.groupID.isNotEmpty() }
                    .map { it.toGroupInfo() }
                _groupListFlow.value = groupList
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun getGroupInfo(groupID: String, completion: GetGroupInfoCompletionHandler) {
        UsageReporter.reportAtomicMetrics(AtomicMetrics.GROUP)
        // An empty ID fails at once with 6017, without launching a coroutine or calling the SDK.
        // In that case the completion runs on the caller's thread.
        if (groupID.isEmpty()) {
            completion.onFailure(6017, "groupID is empty")
            return
        }
        scope.launch {
            try {
                val v2GroupInfo = suspendCancellableCoroutine<V2TIMGroupInfo> { cont ->
                    V2TIMManager.getGroupManager().getGroupsInfo(
                        arrayListOf(groupID),
                        object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                            override fun onSuccess(data: List<V2TIMGroupInfoResult>?) {
                                // Only one ID is requested, so only the first result matters. A
                                // missing result is reported with code -1, and a non-zero
                                // resultCode becomes the failure code even though the batch call
                                // itself succeeded.
                                val result = data?.firstOrNull()
                                if (result == null || result.resultCode != 0) {
                                    cont.resumeWithException(
                                        ChatException(result?.resultCode ?: -1, "Get group info failed")
                                    )
                                    return
                                }
                                cont.resume(result.groupInfo)
                            }

                            override fun onError(code: Int, desc: String?) {
                                cont.resumeWithException(ChatException(code, desc ?: "Get group info failed"))
                            }
                        }
                    )
                }

                val groupInfo = v2GroupInfo.toGroupInfo()
                // Attributes are fetched and the cache is merged only when joinTime is positive.
                // Otherwise the info is returned to the caller but never added to or merged into
                // groupList.
                if (v2GroupInfo.joinTime > 0) {
                    try {
                        // The catch below swallows every Throwable, not just ChatException, so an
                        // attribute error never fails the whole call. In that case the group is
                        // merged and its cached attributes are kept.
                        val attrs = suspendCancellableCoroutine<Map<String, String>> { cont ->
                            V2TIMManager.getGroupManager().getGroupAttributes(
                                groupID,
                                null,
                                object : V2TIMValueCallback<Map<String, String>> {
                                    override fun onSuccess(data: Map<String, String>?) {
                                        cont.resume(data ?: emptyMap())
                                    }

                                    override fun onError(code: Int, desc: String?) {
                                        cont.resumeWithException(ChatException(code, desc ?: "Get group attributes failed"))
                                    }
                                }
                            )
                        }
                        // This mutates the GroupInfo that is later passed to completion, so the
                        // caller also receives the attributes.
                        groupInfo.groupAttributes = attrs
                        // updateAttributes = true replaces the cached attributes with the fetched
                        // map. The fallback below keeps whatever attributes the cache already
                        // held.
                        mergeGroupInfo(groupInfo, updateAttributes = true)
                    } catch (_: Throwable) {
                        mergeGroupInfo(groupInfo)
                    }
                }

                completion.onSuccess(groupInfo)
            } catch (e: ChatException) {
                completion.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun createGroup(params: GroupCreateParams, completion: CreateGroupCompletionHandler) {
        // Only type, name, ID and avatar are set on the request. The requested groupID is passed
        // through unchanged, including when it is null.
        val info = V2TIMGroupInfo().apply {
            groupType = params.groupType.value
            groupName = params.groupName
            groupID = params.groupID
            faceUrl = params.avatarURL
        }
        V2TIMManager.getGroupManager().createGroup(info, params.memberList.toCreateMemberInfos(), object : V2TIMValueCallback<String> {
            override fun onSuccess(data: String?) {
                // The ID returned by the SDK is preferred, then the requested ID, then "". The
                // cached group list is not changed here.
                completion.onSuccess(data ?: params.groupID ?: "")
            }
            override fun onError(code: Int, desc: String?) {
                completion.onFailure(code, desc ?: "Create group failed")
            }
        })
    }

    override fun joinGroup(groupID: String, message: String?, completion: CompletionHandler?) {
        // A null message is sent as "". Join, quit and dismiss forward the SDK result directly,
        // without the coroutine scope, and leave the cache to the listener callbacks.
        V2TIMManager.getInstance().joinGroup(groupID, message ?: "", object : V2TIMCallback {
            override fun onSuccess() {
                completion?.onSuccess()
            }
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "Join group failed")
            }
        })
    }

    override fun quitGroup(groupID: String, completion: CompletionHandler?) {
        // The cached list is not changed here. A group leaves the cache only when onQuitFromGroup,
        // onGroupDismissed or a self-kick removes it.
        V2TIMManager.getInstance().quitGroup(groupID, object : V2TIMCallback {
            override fun onSuccess() {
                completion?.onSuccess()
            }
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "Quit group failed")
            }
        })
    }

    override fun dismissGroup(groupID: String, completion: CompletionHandler?) {
        V2TIMManager.getInstance().dismissGroup(groupID, object : V2TIMCallback {
            override fun onSuccess() {
                completion?.onSuccess()
            }
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "Dismiss group failed")
            }
        })
    }

    override fun setJoinOption(groupID: String, option: GroupJoinOption, completion: CompletionHandler?) {
        // A fresh V2TIMGroupInfo gets only groupID and groupAddOpt. The cache is not updated on
        // success; joinOption changes only when the matching onGroupInfoChanged entry arrives.
        scope.launch {
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val info = V2TIMGroupInfo().apply {
                        this.groupID = groupID
                        this.groupAddOpt = option.value
                    }
                    V2TIMManager.getGroupManager().setGroupInfo(info, object : V2TIMCallback {
                        override fun onSuccess() {
                            cont.resume(Unit)
                        }
                        override fun onError(code: Int, desc: String?) {
                            cont.resumeWithException(ChatException(code, desc ?: "Set join option failed"))
                        }
                    })
                }
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun setInviteOption(groupID: String, option: GroupInviteOption, completion: CompletionHandler?) {
        // Only groupApproveOpt is set besides the ID. The cached inviteOption changes only through
        // onGroupInfoChanged.
        scope.launch {
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val info = V2TIMGroupInfo().apply {
                        this.groupID = groupID
                        this.groupApproveOpt = option.value
                    }
                    V2TIMManager.getGroupManager().setGroupInfo(info, object : V2TIMCallback {
                        override fun onSuccess() {
                            cont.resume(Unit)
                        }
                        override fun onError(code: Int, desc: String?) {
                            cont.resumeWithException(ChatException(code, desc ?: "Set invite option failed"))
                        }
                    })
                }
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun updateProfile(groupInfo: GroupInfo, completion: CompletionHandler?) {
        scope.launch {
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val info = V2TIMGroupInfo().apply {
                        this.groupID = groupInfo.groupID
                        // Null fields are not assigned on the request, so passing only a groupName
                        // leaves notification and faceUrl unset. The cache is again left to
                        // onGroupInfoChanged.
                        groupInfo.groupName?.let { this.groupName = it }
                        groupInfo.notification?.let { this.notification = it }
                        groupInfo.avatarURL?.let { this.faceUrl = it }
                    }
                    V2TIMManager.getGroupManager().setGroupInfo(info, object : V2TIMCallback {
                        override fun onSuccess() {
                            cont.resume(Unit)
                        }
                        override fun onError(code: Int, desc: String?) {
                            cont.resumeWithException(ChatException(code, desc ?: "Update group profile failed"))
                        }
                    })
                }
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun muteAllMembers(groupID: String, isMuted: Boolean, completion: CompletionHandler?) {
        // Only isAllMuted is set besides the ID. The cached isAllMuted follows the mute-all change
        // in onGroupInfoChanged.
        scope.launch {
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val info = V2TIMGroupInfo().apply {
                        this.groupID = groupID
                        this.isAllMuted = isMuted
                    }
                    V2TIMManager.getGroupManager().setGroupInfo(info, object : V2TIMCallback {
                        override fun onSuccess() {
                            cont.resume(Unit)
                        }
                        override fun onError(code: Int, desc: String?) {
                            cont.resumeWithException(ChatException(code, desc ?: "Mute all members failed"))
                        }
                    })
                }
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun changeOwner(groupID: String, newOwnerID: String, completion: CompletionHandler?) {
        // An empty ID fails at once with 6017. Neither the cached owner nor selfRole is changed
        // here; both follow the owner change handled in onGroupInfoChanged.
        if (groupID.isEmpty()) {
            completion?.onFailure(6017, "groupID is empty")
            return
        }

        scope.launch {
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    V2TIMManager.getGroupManager().transferGroupOwner(groupID, newOwnerID, object : V2TIMCallback {
                        override fun onSuccess() {
                            cont.resume(Unit)
                        }

                        override fun onError(code: Int, desc: String?) {
                            cont.resumeWithException(ChatException(code, desc ?: "Change group owner failed"))
                        }
                    })
                }
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    override fun loadApplications(completion: CompletionHandler?) {
        // On error 6015 the request is retried; the wait grows from 10 ms by 5 ms per retry, up to 50 ms.
        val initialInterval = 10L
        val step = 5L
        val maxInterval = 50L
        // A mutable counter shared by every retry of this call; each call to loadApplications
        // starts again at zero. Example: the first three retries wait 10, 15 and 20 ms, and from
        // the ninth retry (count 8) the wait is 5 × 8 + 10 = 50 ms, the cap.
        val retryCount = Ref.IntRef()

        // A local function, so each retry re-issues the same request with the same completion and
        // counter. The completion is called once, on the first success or on the first error other
        // than 6015.
        fun requestApplicationList() {
            V2TIMManager.getGroupManager().getGroupApplicationList(object : V2TIMValueCallback<V2TIMGroupApplicationResult> {
                override fun onSuccess(result: V2TIMGroupApplicationResult?) {
                    // A null result sets the count to 0 and empties the list.
                    _applicationUnreadCountFlow.value = result?.unreadCount ?: 0
                    _applicationListFlow.value = result?.groupApplicationList.orEmpty().toApplicationInfoList()
                    completion?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    if (code == 6015) {
                        // The interval is computed before the counter is incremented, so the first
                        // retry waits the initial 10 ms.
                        val retryInterval = minOf(step * retryCount.element + initialInterval, maxInterval)
                        retryCount.element += 1
                        // Retries continue for as long as each attempt fails with 6015, each
                        // delayed on the store scope.
                        scope.launch {
                            delay(retryInterval)
                            requestApplicationList()
                        }
                        return
                    }
                    completion?.onFailure(code, desc ?: "Get group application list failed")
                }
            })
        }

        requestApplicationList()
    }

    override fun acceptApplication(info: GroupApplicationInfo, completion: CompletionHandler?) {
        // Accept needs the raw SDK application. When info has none, it is looked up in the cached
        // list; if it is still missing, the call fails with 6017 without reaching the SDK.
        val v2Application = info.rawApplication ?: findV2Application(info)
        if (v2Application == null) {
            completion?.onFailure(6017, "rawApplication is null")
            return
        }
        V2TIMManager.getGroupManager().acceptGroupApplication(v2Application, info.requestMsg, object : V2TIMCallback {
            override fun onSuccess() {
                // The entry is marked as handled by self and agreed in place, not removed, and the
                // unread count is left unchanged.
                _applicationListFlow.update { list ->
                    list.map { app ->
                        if (app.applicationID == info.applicationID) {
                            app.copy(handledStatus = GroupApplicationHandledStatus.BY_MYSELF,
                                     handledResult = GroupApplicationHandledResult.AGREED)
                        } else app
                    }
                }
                completion?.onSuccess()
            }
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "Accept group application failed")
            }
        })
    }

    override fun refuseApplication(info: GroupApplicationInfo, completion: CompletionHandler?) {
        // Same lookup and 6017 failure as acceptApplication.
        val v2Application = info.rawApplication ?: findV2Application(info)
        if (v2Application == null) {
            completion?.onFailure(6017, "rawApplication is null")
            return
        }
        V2TIMManager.getGroupManager().refuseGroupApplication(v2Application, info.requestMsg, object : V2TIMCallback {
            override fun onSuccess() {
                // The entry is marked as handled by self and refused in place; it stays in the
                // list until the next load.
                _applicationListFlow.update { list ->
                    list.map { app ->
                        if (app.applicationID == info.applicationID) {
                            app.copy(handledStatus = GroupApplicationHandledStatus.BY_MYSELF,
                                     handledResult = GroupApplicationHandledResult.REFUSED)
                        } else app
                    }
                }
                completion?.onSuccess()
            }
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "Refuse group application failed")
            }
        })
    }

    override fun clearApplicationUnreadCount(completion: CompletionHandler?) {
        // The unread count is zeroed locally only after the SDK confirms. The application list
        // itself is left as it is.
        V2TIMManager.getGroupManager().setGroupApplicationRead(object : V2TIMCallback {
            override fun onSuccess() {
                _applicationUnreadCountFlow.value = 0
                completion?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "Clear group application unread failed")
            }
        })
    }

    override fun loadGroupAttributes(groupID: String, keys: List<String>?, completion: CompletionHandler?) {
        scope.launch {
            try {
                // A group that is not cached fails with -1 before any SDK call. loadJoinedGroups,
                // or a getGroupInfo that merged the group, must have run first.
                val existingGroup = _groupListFlow.value.find { it.groupID == groupID }
                if (existingGroup == null) {
                    completion?.onFailure(-1, "Group $groupID not found in joinedGroupList")
                    return@launch
                }
                val attributes = suspendCancellableCoroutine<Map<String, String>> { cont ->
                    V2TIMManager.getGroupManager().getGroupAttributes(
                        groupID,
                        keys,
                        object : V2TIMValueCallback<Map<String, String>> {
                            override fun onSuccess(data: Map<String, String>?) {
                                cont.resume(data ?: emptyMap())
                            }
                            override fun onError(code: Int, desc: String?) {
                                cont.resumeWithException(ChatException(code, desc ?: "Get group attributes failed"))
                            }
                        }
                    )
                }
                // The fetched map replaces the whole attribute map, so requesting a subset of keys
                // drops the other cached keys.
                _groupListFlow.update { list ->
                    list.map { group ->
                        if (group.groupID == groupID) group.copy(groupAttributes = attributes)
                        else group
                    }
                }
                completion?.onSuccess()
            } catch (e: ChatException) {
                completion?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    private fun removeGroupFromList(groupID: String) {
        // An ID that is not in the list leaves the list unchanged.
        _groupListFlow.update { groups -> groups.filter { it.groupID != groupID } }
    }

    private fun refreshGroupInfo(groupID: String) {
        scope.launch {
            try {
                // The cached attributes are captured before the fetch because toGroupInfo passes
                // none. Without this, every member join or leave would wipe them.
                val preservedAttributes = _groupListFlow.value.find { it.groupID == groupID }?.groupAttributes
                val v2GroupInfo = suspendCancellableCoroutine<V2TIMGroupInfo> { cont ->
                    V2TIMManager.getGroupManager().getGroupsInfo(
                        listOf(groupID),
                        object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                            override fun onSuccess(data: List<V2TIMGroupInfoResult>?) {
                                val result = data?.firstOrNull()
                                if (result == null || result.resultCode != 0) {
                                    cont.resumeWithException(
                                        ChatException(result?.resultCode ?: -1, "refreshGroupInfo failed")
                                    )
                                    return
                                }
                                cont.resume(result.groupInfo)
                            }
                            override fun onError(code: Int, desc: String?) {
                                cont.resumeWithException(ChatException(code, desc ?: "refreshGroupInfo failed"))
                            }
                        }
                    )
                }
                val groupInfo = v2GroupInfo.toGroupInfo().copy(groupAttributes = preservedAttributes)
                // replaceGroup is used rather than mergeGroupInfo, so a group removed while the
                // fetch was in flight, for example by a self-kick, is not added back.
                replaceGroup(groupInfo)
            } catch (e: ChatException) {
                // Failures are only logged, and the cached entry keeps its previous values.
                IMLog.e("GroupStoreImpl", "refreshGroupInfo error: ${e.message}")
            }
        }
    }

    /**
     * Replaces the entry at its position when the ID is present. Otherwise the same list is
     * returned unchanged.
     */
    private fun replaceGroup(newGroup: GroupInfo) {
        _groupListFlow.update { groups ->
            val index = groups.indexOfFirst { it.groupID == newGroup.groupID }
            if (index != -1) {
                groups.toMutableList().apply { this[index] = newGroup }
            } else groups
        }
    }

    /**
     * An unknown group is appended at the end. For a cached group, each non-null incoming field
     * wins and a null one keeps the cached value: cached name "A" with incoming name null and
     * memberCount 5 keeps "A" and sets memberCount to 5. Attributes are replaced, possibly with
     * null, only when updateAttributes is true.
     */
    private fun mergeGroupInfo(groupInfo: GroupInfo, updateAttributes: Boolean = false) {
        _groupListFlow.update { groups ->
            val index = groups.indexOfFirst { it.groupID == groupInfo.groupID }
            if (index == -1) return@update groups + groupInfo
            groups.map { existing ->
                if (existing.groupID != groupInfo.groupID) return@map existing
                existing.copy(
                    groupName = groupInfo.groupName ?: existing.groupName,
                    avatarURL = groupInfo.avatarURL ?: existing.avatarURL,
                    groupType = groupInfo.groupType ?: existing.groupType,
                    notification = groupInfo.notification ?: existing.notification,
                    joinOption = groupInfo.joinOption ?: existing.joinOption,
                    inviteOption = groupInfo.inviteOption ?: existing.inviteOption,
                    memberCount = groupInfo.memberCount ?: existing.memberCount,
                    isAllMuted = groupInfo.isAllMuted ?: existing.isAllMuted,
                    groupOwner = groupInfo.groupOwner ?: existing.groupOwner,
                    selfRole = groupInfo.selfRole ?: existing.selfRole,
                    groupAttributes = if (updateAttributes) groupInfo.groupAttributes else existing.groupAttributes
                )
            }
        }
    }

    /**
     * Changes only selfRole and ignores groups that are not cached. Both the admin grant and the
     * admin revoke callbacks use it.
     */
    private fun updateSelfRole(groupID: String, role: GroupMemberRole) {
        val hasGroup = _groupListFlow.value.any { it.groupID == groupID }
        if (!hasGroup) return

        _groupListFlow.update { groups ->
            groups.map { group ->
                if (group.groupID != groupID) return@map group
                group.copy(selfRole = role)
            }
        }
    }

    private fun emitEvent(event: GroupEvent) {
        // The result of tryEmit is ignored. With DROP_OLDEST it does not fail for lack of buffer
        // space.
        _groupEventFlow.tryEmit(event)
    }

    /**
     * Runs on logout. The event flow has no replay, so it is not reset here.
     */
    private fun clearAllState() {
        _groupListFlow.value = emptyList()
        _applicationListFlow.value = emptyList()
        _applicationUnreadCountFlow.value = 0
    }

    // Looks up the cached raw application by ID, or by group, sender and receiver
    private fun findV2Application(info: GroupApplicationInfo): V2TIMGroupApplication? {
        // Each element is tested for the ID match or the group/sender/receiver match, and the
        // first element meeting either wins. A matching entry without a raw application still
        // yields null.
        return _applicationListFlow.value.firstOrNull {
            it.applicationID == info.applicationID ||
                (it.groupID == info.groupID && it.fromUser == info.fromUser && it.toUser == info.toUser)
        }?.rawApplication
    }

    /**
     * Example: group g1, type 1, addTime 100, fromUser u1 and a null toUser give "g1_1_100_u1_",
     * because null users become empty segments. Accept and refuse match entries on this ID.
     */
    private fun V2TIMGroupApplication.buildApplicationID(): String {
        return "${groupID}_${applicationType}_${addTime}_${fromUser ?: ""}_${toUser ?: ""}"
    }

    /**
     * Positional arguments follow GroupApplicationInfo's constructor order. The SDK object itself
     * is kept as rawApplication for later accept and refuse calls.
     */
    private fun V2TIMGroupApplication.toApplicationInfo(): GroupApplicationInfo {
        return GroupApplicationInfo(
            buildApplicationID(),
            groupID,
            fromUser,
            fromUserNickName,
            fromUserFaceUrl,
            toUser,
            addTime,
            requestMsg,
            handledMsg,
            GroupApplicationType.parse(applicationType),
            GroupApplicationHandledStatus.parse(handleStatus),
            GroupApplicationHandledResult.parse(handleResult),
            this
        )
    }

    // Only unhandled applications are kept
    private fun List<V2TIMGroupApplication>.toApplicationInfoList(): List<GroupApplicationInfo> {
        return filter { it.handleStatus == 0 }.map { it.toApplicationInfo() }
    }

    /**
     * No attributes are passed. refreshGroupInfo copies them in afterwards and getGroupInfo sets
     * them afterwards. Raw SDK codes are converted through each type's parse function.
     */
    private fun V2TIMGroupInfo.toGroupInfo(): GroupInfo {
        return GroupInfo(
            groupID,
            groupName,
            faceUrl,
            GroupType.parse(groupType),
            notification,
            GroupJoinOption.parse(groupAddOpt),
            GroupInviteOption.parse(groupApproveOpt),
            memberCount,
            isAllMuted,
            owner,
            GroupMemberRole.parse(role)
        )
    }

    /**
     * A null member yields an empty userID and a null nickname and avatar, so every event carries
     * a GroupMember.
     */
    private fun V2TIMGroupMemberInfo?.toGroupMember(): GroupMember {
        return GroupMember(
            userID = this?.userID ?: "",
            nickname = this?.nickName,
            avatarURL = this?.faceUrl
        )
    }

    /**
     * A null list stays null and is passed as null to createGroup. Every listed user gets role
     * value 200.
     */
    private fun List<String>?.toCreateMemberInfos(): List<V2TIMCreateGroupMemberInfo>? {
        return this?.map { userID ->
            V2TIMCreateGroupMemberInfo().apply {
                setUserID(userID)
                setRole(200)
            }
        }
    }
}
