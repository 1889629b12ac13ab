/*
 * Keeps a local mirror of the IM SDK's friend list, blacklist, incoming friend applications and
 * their unread count in four state flows, and exposes them read-only through `state`. Public calls
 * go to the SDK's friendship manager, either through suspend wrappers launched on a main-thread
 * scope or directly with callbacks. On success they update the matching flow and then report to
 * the optional handler. A friendship listener registered at construction feeds pushed changes into
 * the same flows through merge and remove helpers. A login-status collector reloads friends on
 * login and clears everything when a logged-in session logs out.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactOnlineStatus
import io.trtc.tuikit.atomicxcore.api.contact.ContactState
import io.trtc.tuikit.atomicxcore.api.contact.ContactStore
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationType
import io.trtc.tuikit.atomicxcore.api.contact.GetContactInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.common.FriendshipListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Creating an instance has side effects: it adds the friendship listener to the SDK and starts
 * collecting login status, in that order.
 */
internal class ContactStoreImpl : ContactStore() {

    /**
     * Every coroutine launched here runs on the main dispatcher, so the flow writes made inside
     * `launch` blocks happen on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val friends = MutableStateFlow<List<ContactInfo>>(emptyList())
    private val blacklist = MutableStateFlow<List<ContactInfo>>(emptyList())
    private val friendApplications = MutableStateFlow<List<FriendApplicationInfo>>(emptyList())
    /**
     * The unread count has three sources: the SDK's own count on load, the size of the application
     * list after a listener add or delete, and zero after a read, clear or reset.
     */
    private val unreadCount = MutableStateFlow(0)

    /**
     * The state gets read-only views of the four flows, passed in the order ContactState's
     * constructor takes them, with the blacklist last.
     */
    override val state: ContactState = ContactState(
        friends.asStateFlow(),
        friendApplications.asStateFlow(),
        unreadCount.asStateFlow(),
        blacklist.asStateFlow()
    )

    /**
     * Volatile so both register and unregister see the latest flag; the flag makes each of them a
     * no-op when repeated.
     */
    @Volatile
    private var listenerRegistered = false
    /**
     * Holds the current login collector so that observeLoginStatus can cancel it before starting
     * another.
     */
    private var loginObserverJob: Job? = null

    /**
     * Each SDK callback is forwarded to one private helper; the helpers ignore a null list, so a
     * null payload changes no state.
     */
    @Volatile
    private var friendshipListener: V2TIMFriendshipListener = object : V2TIMFriendshipListener() {
        override fun onFriendListAdded(users: List<V2TIMFriendInfo>?) {
            mergeFriendsAdded(users)
        }
        
        override fun onFriendListDeleted(userIDList: List<String>?) {
            removeFriends(userIDList)
        }
        
        // Friend application changes
        override fun onFriendApplicationListAdded(applicationList: List<V2TIMFriendApplication>?) {
            mergeFriendApplications(applicationList)
        }
        
        override fun onFriendApplicationListDeleted(userIDList: List<String>?) {
            removeFriendApplications(userIDList)
        }
        
        override fun onFriendApplicationListRead() {
            resetUnreadCount()
        }
        
        // Blacklist changes
        override fun onBlackListAdd(infoList: List<V2TIMFriendInfo>?) {
            mergeBlacklistAdded(infoList)
        }
        
        override fun onBlackListDeleted(userIDList: List<String>?) {
            removeBlacklisted(userIDList)
        }
        
        // Friend info changes
        override fun onFriendInfoChanged(infoList: List<V2TIMFriendInfo>?) {
            updateFriendInfo(infoList)
        }
    }
    
    /**
     * The one adapter instance is used for both adding and removing the listener, so removal
     * refers to the same object that was added.
     */
    private val friendshipListenerAdapter = FriendshipListenerAdapter(friendshipListener)

    /**
     * The listener is registered before login observation starts, so a LOGGED_IN status seen at
     * once only reloads friends.
     */
    init {
        // Register friendship listener when ContactStoreImpl is created
        registerFriendListener()

        // Observe login status changes
        observeLoginStatus()
    }

    /**
     * Replaces the whole friends list with the SDK's list, so entries merged earlier by
     * getContactInfo are dropped. Only ChatException is caught and reported to the handler.
     */
    override fun loadFriends(handler: CompletionHandler?) {
        UsageReporter.reportAtomicMetrics(AtomicMetrics.CONTACT)
        scope.launch {
            try {
                val imFriends = getFriendListSuspend()
                friends.value = imFriends.map { friend ->
                    val contact = toContactInfo(friend)
                    // Mark as friend since returned from friend list
                    contact.apply { isFriend = true }
                }
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * The profile lookup decides success. If the friend-info or blacklist lookup fails, it falls
     * back to an empty map, so the contacts come back as non-friends and not blacklisted instead
     * of failing.
     */
    override fun getContactInfo(
        userIDList: List<String>,
        completion: GetContactInfoCompletionHandler
    ) {
        scope.launch {
            try {
                val userFullInfoList = getUsersInfoSuspend(userIDList)
                // IDs are taken from the returned profiles, not from the request, so requested
                // users with no profile, or with a null ID, are never looked up as friends.
                val userIDs = userFullInfoList.mapNotNull { it.userID }
                // Skips the friend-info call entirely when no profile came back.
                val friendInfoMap = if (userIDs.isEmpty()) {
                    emptyMap()
                } else {
                    runCatching { getFriendsInfoSuspend(userIDs) }.getOrDefault(emptyMap())
                }
                val blackListMap = runCatching { getBlackListMapSuspend() }.getOrDefault(emptyMap())
                val contacts = userFullInfoList.map { fullInfo ->
                    val userID = fullInfo.userID ?: ""
                    val friendInfoResult = friendInfoMap[userID]
                    // With no friend result the relation is 0, so isFriend ends up false.
                    val relation = friendInfoResult?.relation ?: 0
                    // Relation type 3 marks a mutual friendship
                    val isFriend = relation == 3
                    userFullInfoToContactInfo(fullInfo).apply {
                        this.isFriend = isFriend
                        friendRemark = friendInfoResult?.friendInfo?.friendRemark
                        // A user counts as blacklisted only if its ID is a key in the freshly
                        // fetched blacklist map.
                        inBlacklist = blackListMap.containsKey(userID)
                    }
                }
                // Merge results into friends StateFlow
                mergeContacts(contacts)
                // The caller receives every contact, but mergeContacts adds only those with
                // isFriend set to the friends flow.
                completion.onSuccess(contacts)
            } catch (e: ChatException) {
                completion.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Uses a direct callback instead of the coroutine scope. It replaces both the list and the
     * unread count, and the count comes from the SDK, not from the list size. Only incoming
     * applications survive toFriendApplicationInfos.
     */
    override fun loadFriendApplications(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult> {
            override fun onSuccess(result: V2TIMFriendApplicationResult?) {
                unreadCount.value = result?.unreadCount ?: 0
                friendApplications.value = toFriendApplicationInfos(result?.friendApplicationList ?: emptyList())
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                handler?.onFailure(code, desc ?: "Get friend application list failed")
            }
        })
    }

    /**
     * Replaces the blacklist with the result of the retrying fetch; the map's values become the
     * list.
     */
    override fun loadBlackList(handler: CompletionHandler?) {
        scope.launch {
            try {
                val blacklistMap = getBlackListMapSuspend()
                blacklist.value = blacklistMap.values.toList()
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * The local unread count is zeroed only after the SDK confirms; on error it keeps its value.
     */
    override fun clearFriendApplicationUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(object : V2TIMCallback {
            override fun onSuccess() {
                unreadCount.value = 0
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                handler?.onFailure(code, desc ?: "Clear friend application unread failed")
            }
        })
    }

    /**
     * Sends a two-way add request with "Android" as its source. This method writes no flow; the
     * friends list changes only through mergeFriendsAdded or a later reload.
     */
    override fun addFriend(userID: String, remark: String?, addWording: String?, handler: CompletionHandler?) {
        val application = V2TIMFriendAddApplication(userID)
        application.addWording = addWording
        application.addSource = "Android"
        application.friendRemark = remark
        application.addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH

        V2TIMManager.getFriendshipManager().addFriend(application, AddFriendCallback(handler))
    }

    /**
     * After the SDK delete succeeds, removes every local entry with this ID. It then posts
     * "FriendDeleted" with the conversation ID built from the user ID, for example "alice" gives
     * "c2c_alice".
     */
    override fun deleteFriend(userID: String, handler: CompletionHandler?) {
        scope.launch {
            try {
                deleteFriendSuspend(userID)
                val updatedFriends = friends.value.filter { it.userID != userID }
                friends.value = updatedFriends
                val conversationID = "c2c_$userID"
                NotificationCenter.shared.post("FriendDeleted", mapOf("userID" to userID, "conversationID" to conversationID))
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Uses the raw SDK application carried by info, or else the first held application from the
     * same userID. If neither exists, it fails locally without calling the SDK.
     */
    override fun acceptFriendApplication(info: FriendApplicationInfo, handler: CompletionHandler?) {
        val application = info.rawApplication ?: friendApplications.value.firstOrNull { it.userID == info.userID }?.rawApplication
        if (application == null) {
            handler?.onFailure(ERR_FRIEND_APPLICATION_NOT_FOUND, "Friend application is invalid")
            return
        }
        // Response type 1: accept and add back as friend
        V2TIMManager.getFriendshipManager().acceptFriendApplication(application, 1, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
            override fun onSuccess(result: V2TIMFriendOperationResult?) {
                handleFriendApplicationResult(result, info, handler, "Accept friend application failed")
            }

            override fun onError(code: Int, desc: String?) {
                handler?.onFailure(code, desc ?: "Accept friend application failed")
            }
        })
    }

    /**
     * Finds the application the same way acceptFriendApplication does, and shares its result
     * handling.
     */
    override fun refuseFriendApplication(info: FriendApplicationInfo, handler: CompletionHandler?) {
        val application = info.rawApplication ?: friendApplications.value.firstOrNull { it.userID == info.userID }?.rawApplication
        if (application == null) {
            handler?.onFailure(ERR_FRIEND_APPLICATION_NOT_FOUND, "Friend application is invalid")
            return
        }
        V2TIMManager.getFriendshipManager().refuseFriendApplication(application, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
            override fun onSuccess(result: V2TIMFriendOperationResult?) {
                handleFriendApplicationResult(result, info, handler, "Refuse friend application failed")
            }

            override fun onError(code: Int, desc: String?) {
                handler?.onFailure(code, desc ?: "Refuse friend application failed")
            }
        })
    }

    /**
     * Copies the new remark into every friend entry with this ID. If the user is not in the list,
     * the handler still gets success and no local entry changes.
     */
    override fun setFriendRemark(userID: String, remark: String, handler: CompletionHandler?) {
        scope.launch {
            try {
                setFriendRemarkSuspend(userID, remark)
                friends.update { current ->
                    current.map { 
                        if (it.userID == userID) it.copy(friendRemark = remark) 
                        else it
                    }
                }
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Reports only the SDK outcome; the blacklist flow changes only through mergeBlacklistAdded,
     * loadBlackList or resetState.
     */
    override fun addToBlacklist(userID: String, handler: CompletionHandler?) {
        scope.launch {
            try {
                addToBlackListSuspend(userID)
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Like addToBlacklist, it leaves the blacklist flow untouched; only removeBlacklisted,
     * loadBlackList or resetState change it.
     */
    override fun removeFromBlacklist(userID: String, handler: CompletionHandler?) {
        scope.launch {
            try {
                removeFromBlackListSuspend(userID)
                handler?.onSuccess()
            } catch (e: ChatException) {
                handler?.onFailure(e.errorCode, e.errorMessage)
            }
        }
    }

    /**
     * Check-then-set without a lock; the flag keeps repeated calls from logins from adding the
     * adapter again.
     */
    private fun registerFriendListener() {
        if (listenerRegistered) return
        V2TIMManager.getFriendshipManager().addFriendListener(friendshipListenerAdapter)
        listenerRegistered = true
    }
    
    /**
     * Does nothing unless the adapter is currently registered, so a logout seen before any
     * registration makes no SDK call.
     */
    private fun unregisterFriendListener() {
        if (!listenerRegistered) return
        V2TIMManager.getFriendshipManager().removeFriendListener(friendshipListenerAdapter)
        listenerRegistered = false
    }

    /**
     * Observe login status changes and update friends list accordingly
     * Refresh friends when Login, clear when Logout
     */
    private fun observeLoginStatus() {
        // Cancelling first keeps a single collector alive if this method runs again.
        loginObserverJob?.cancel()
        loginObserverJob = scope.launch {
            // Seeded with the current status, so a LOGGED_OUT seen first is not taken as a
            // transition out of a login.
            var lastLoginStatus = LoginStore.shared.loginState.loginStatus.value
            LoginStore.shared.loginState.loginStatus.collect { status ->
                when (status) {
                    LoginStatus.LOGGED_IN -> {
                        // User logged in, refresh friends
                        registerFriendListener()
                        // Every LOGGED_IN emission triggers a full friends reload with no handler,
                        // so its errors are not reported.
                        loadFriends(null)
                    }
                    LoginStatus.LOGGED_OUT -> {
                        // User logged out, clear all state
                        if (lastLoginStatus == LoginStatus.LOGGED_IN) {
                            unregisterFriendListener()
                            resetState()
                        }
                    }
                    else -> {}
                }
                lastLoginStatus = status
            }
        }
    }

    /**
     * Reset all contact state, clear all cached data
     */
    private fun resetState() {
        friends.value = emptyList()
        friendApplications.value = emptyList()
        unreadCount.value = 0
        blacklist.value = emptyList()
    }

    private companion object {
        /**
         * Local error code that accept and refuse report when no raw application can be found.
         */
        const val ERR_FRIEND_APPLICATION_NOT_FOUND = 6017
    }

    /**
     * A null result, or a resultCode of 0, counts as success. Success removes every held
     * application from that userID; any other code goes to the handler with the SDK's resultInfo
     * or the given default message.
     */
    private fun handleFriendApplicationResult(
        result: V2TIMFriendOperationResult?,
        info: FriendApplicationInfo,
        handler: CompletionHandler?,
        defaultErrorMessage: String
    ) {
        val resultCode = result?.resultCode ?: 0
        if (resultCode == 0) {
            friendApplications.value = friendApplications.value.filter { it.userID != info.userID }
            handler?.onSuccess()
        } else {
            handler?.onFailure(resultCode, result?.resultInfo ?: defaultErrorMessage)
        }
    }

    /**
     * Each suspend wrapper hands its continuation to a callback object, and the coroutine resumes
     * when that callback resumes it.
     */
    private suspend fun getFriendListSuspend(): List<V2TIMFriendInfo> =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getFriendshipManager().getFriendList(FriendInfoListCallback(continuation))
        }

    private suspend fun addToBlackListSuspend(userID: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            V2TIMManager.getFriendshipManager().addToBlackList(listOf(userID), FriendOperationCallback(continuation))
        }

    /**
     * Only one ID is sent, so only the first result is checked; a null or empty result list is
     * treated as success.
     */
    private suspend fun removeFromBlackListSuspend(userID: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(userID), object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(results: List<V2TIMFriendOperationResult>?) {
                    val result = results?.firstOrNull()
                    val resultCode = result?.resultCode ?: 0
                    if (resultCode == 0) {
                        continuation.resume(Unit)
                    } else {
                        ContactResumeHelper.resumeWithException(ChatException(resultCode, result?.resultInfo), continuation)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    ContactResumeHelper.resumeWithException(ChatException(code, desc), continuation)
                }
            })
        }

    /**
     * The whole retry chain resumes this one continuation, so the caller suspends until a success
     * or a non-retried error.
     */
    private suspend fun getBlackListMapSuspend(): Map<String, ContactInfo> =
        suspendCancellableCoroutine { continuation ->
            // Retry delay starts at 10ms and grows by 5ms per attempt, capped at 50ms
            fetchBlackListWithRetry(continuation, initialDelay = 10L, delayMultiplier = 5L, attempt = Ref.IntRef(), maxDelay = 50L)
        }

    /**
     * On code 6015 it calls itself again after a delay, keeping one attempt counter for the whole
     * chain. The delay is 10 + attempt × 5 ms, capped at 50: attempt 0 waits 10, attempt 2 waits
     * 20, and attempt 8 and later wait 50. Any other error code resumes the continuation with an
     * exception.
     */
    private fun fetchBlackListWithRetry(
        continuation: kotlinx.coroutines.CancellableContinuation<Map<String, ContactInfo>>,
        initialDelay: Long,
        delayMultiplier: Long,
        attempt: Ref.IntRef,
        maxDelay: Long
    ) {
        V2TIMManager.getFriendshipManager().getBlackList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(friendInfoList: List<V2TIMFriendInfo>?) {
                // A null list yields an empty map. Every entry is flagged as blacklisted, and
                // associateBy keeps the last entry for a repeated userID.
                val contacts = friendInfoList?.map { toContactInfo(it).apply { inBlacklist = true } } ?: emptyList()
                continuation.resume(contacts.associateBy { it.userID })
            }

            override fun onError(code: Int, desc: String?) {
                if (code == 6015) {
                    // Retry if error code is 6015, with increasing delay, capped at maxDelay
                    val delay = (initialDelay + attempt.element * delayMultiplier).coerceAtMost(maxDelay)
                    attempt.element++
                    scope.launch {
                        kotlinx.coroutines.delay(delay)
                        fetchBlackListWithRetry(continuation, initialDelay, delayMultiplier, attempt, maxDelay)
                    }
                } else {
                    ContactResumeHelper.resumeWithException(ChatException(code, desc), continuation)
                }
            }
        })
    }

    private suspend fun getUsersInfoSuspend(userIDList: List<String>): List<V2TIMUserFullInfo> =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getInstance().getUsersInfo(userIDList, UserFullInfoListCallback(continuation))
        }

    private suspend fun getFriendsInfoSuspend(userIDList: List<String>): Map<String, V2TIMFriendInfoResult> =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getFriendshipManager().getFriendsInfo(userIDList, FriendInfoResultMapCallback(continuation))
        }

    /**
     * The friend info sent carries only the userID and the remark.
     */
    private suspend fun setFriendRemarkSuspend(userID: String, remark: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            val friendInfo = V2TIMFriendInfo()
            friendInfo.userID = userID
            friendInfo.friendRemark = remark
            V2TIMManager.getFriendshipManager().setFriendInfo(friendInfo, VoidContinuationCallback(continuation))
        }

    /**
     * Deletes the friendship in both directions, the same type addFriend uses.
     */
    private suspend fun deleteFriendSuspend(userID: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            V2TIMManager.getFriendshipManager().deleteFromFriendList(listOf(userID), V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, FriendOperationResumeCallback(continuation))
        }

    /**
     * A null userID becomes "", and profile fields are null when userProfile is null. isFriend and
     * inBlacklist are not set here; callers apply them afterwards.
     */
    private fun toContactInfo(friend: V2TIMFriendInfo): ContactInfo {
        val userProfile = friend.userProfile
        return ContactInfo(
            userID = friend.userID ?: "",
            avatarURL = userProfile?.faceUrl,
            nickname = userProfile?.nickName,
            aboutMe = userProfile?.selfSignature,
            onlineStatus = ContactOnlineStatus.UNKNOWN, // V2TIMFriendInfo doesn't contain onlineStatus, use UNKNOWN
            friendRemark = friend.friendRemark
        )
    }

    /**
     * Carries no remark or relation flags; getContactInfo fills those in from the friend and
     * blacklist lookups.
     */
    private fun userFullInfoToContactInfo(fullInfo: V2TIMUserFullInfo): ContactInfo {
        return ContactInfo(
            userID = fullInfo.userID ?: "",
            avatarURL = fullInfo.faceUrl,
            nickname = fullInfo.nickName,
            aboutMe = fullInfo.selfSignature,
            onlineStatus = ContactOnlineStatus.UNKNOWN
        )
    }

    /**
     * The nickname falls back to the userID when it is null or empty: nickname "" with userID "u1"
     * gives "u1". The raw application is kept so that accept and refuse can hand it back to the
     * SDK.
     */
    private fun toFriendApplicationInfo(application: V2TIMFriendApplication): FriendApplicationInfo {
        return FriendApplicationInfo(
            userID = application.userID ?: "",
            avatarURL = application.faceUrl,
            nickname = if (application.nickname.isNullOrEmpty()) application.userID else application.nickname,
            addSource = application.addSource,
            type = FriendApplicationType.parse(application.type),
            addWording = application.addWording,
            rawApplication = application
        )
    }

    /**
     * Keeps only incoming applications, so both the load path and the listener path hold only
     * requests sent to this user.
     */
    private fun toFriendApplicationInfos(applications: List<V2TIMFriendApplication>): List<FriendApplicationInfo> {
        return applications
            .filter { it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN }
            .map { toFriendApplicationInfo(it) }
    }

    // ==================== Merge methods for friendshipListener callbacks ====================

    private fun mergeFriendsAdded(users: List<V2TIMFriendInfo>?) {
        if (users == null) return
        val contactInfos = users.map { toContactInfo(it).apply { isFriend = true } }
        friends.update { current ->
            val updatedFriends = current.toMutableList()
            
            contactInfos.forEach { contact ->
                val existingIndex = updatedFriends.indexOfFirst { it.userID == contact.userID }
                if (existingIndex >= 0) {
                    updatedFriends[existingIndex] = contact
                } else {
                    updatedFriends.add(contact)
                }
            }
            updatedFriends
        }
    }

    private fun removeFriends(userIDList: List<String>?) {
        if (userIDList == null) return
        // Drops every friend whose ID appears in the deleted list.
        friends.value = friends.value.filterNot { it.userID in userIDList.orEmpty() }
    }

    /**
     * Upserts by userID using a plain read-then-write instead of `update`, then sets the unread
     * count to the list size. For example, with 2 held, an add with 1 new and 1 existing ID leaves
     * 3 held and an unread count of 3.
     */
    private fun mergeFriendApplications(applicationList: List<V2TIMFriendApplication>?) {
        if (applicationList == null) return
        val newApplications = toFriendApplicationInfos(applicationList)
        val updated = friendApplications.value.toMutableList()
        
        newApplications.forEach { newApp ->
            val index = updated.indexOfFirst { it.userID == newApp.userID }
            if (index != -1) {
                updated[index] = newApp
            } else {
                updated.add(newApp)
            }
        }
        friendApplications.value = updated
        unreadCount.value = friendApplications.value.size
    }

    /**
     * After removal, the unread count again equals the remaining list size, for example 3 held
     * with 1 removed gives 2.
     */
    private fun removeFriendApplications(userIDList: List<String>?) {
        if (userIDList == null) return
        friendApplications.value = friendApplications.value.filterNot { it.userID in userIDList.orEmpty() }
        unreadCount.value = friendApplications.value.size
    }

    private fun resetUnreadCount() {
        unreadCount.value = 0
    }

    /**
     * Same upsert rule as mergeFriendsAdded, with every added entry flagged as blacklisted.
     */
    private fun mergeBlacklistAdded(infoList: List<V2TIMFriendInfo>?) {
        if (infoList == null) return
        val newBlacklist = infoList.map { toContactInfo(it).apply { inBlacklist = true } }
        blacklist.update { current ->
            val updated = current.toMutableList()
            newBlacklist.forEach { info ->
                val index = updated.indexOfFirst { it.userID == info.userID }
                if (index >= 0) {
                    updated[index] = info
                } else {
                    updated.add(info)
                }
            }
            updated
        }
    }

    private fun removeBlacklisted(userIDList: List<String>?) {
        if (userIDList == null) return
        // Drops every blacklisted entry whose ID appears in the deleted list.
        blacklist.value = blacklist.value.filterNot { it.userID in userIDList.orEmpty() }
    }

    /**
     * Changes only entries already in the friends list; unknown IDs are ignored. Profile fields
     * and remark are overwritten even when the new value is null, unlike mergeContacts. A null
     * list leaves the flow unchanged.
     */
    private fun updateFriendInfo(infoList: List<V2TIMFriendInfo>?) {
        val infoMap = infoList?.associateBy { it.userID }
        friends.update { current ->
            current.map { contact ->
                infoMap?.get(contact.userID)?.let { info ->
                    contact.copy(
                        avatarURL = info.userProfile?.faceUrl,
                        nickname = info.userProfile?.nickName,
                        aboutMe = info.userProfile?.selfSignature,
                        isFriend = true,
                        friendRemark = info.friendRemark
                    )
                } ?: contact
            }
        }
    }

    /**
     * Field-level merge: for an existing friend, each new value replaces the old one only when it
     * is non-null, so a lookup with missing profile data keeps the cached fields. Unknown friends
     * are appended as given.
     */
    private fun mergeContacts(contacts: List<ContactInfo>) {
        // Only merge contacts that are friends into the friends StateFlow
        val friendContacts = contacts.filter { it.isFriend }
        if (friendContacts.isEmpty()) return
        
        friends.update { current ->
            val updatedFriends = current.toMutableList()
            friendContacts.forEach { newContact ->
                val existingIndex = updatedFriends.indexOfFirst { it.userID == newContact.userID }
                if (existingIndex >= 0) {
                    // Update existing friend info while preserving friend relation
                    val existing = updatedFriends[existingIndex]
                    updatedFriends[existingIndex] = existing.copy(
                        avatarURL = newContact.avatarURL ?: existing.avatarURL,
                        nickname = newContact.nickname ?: existing.nickname,
                        aboutMe = newContact.aboutMe ?: existing.aboutMe,
                        isFriend = true,
                        friendRemark = newContact.friendRemark ?: existing.friendRemark
                    )
                } else {
                    // Add new friend to the list
                    updatedFriends.add(newContact)
                }
            }
            updatedFriends
        }
    }
}
