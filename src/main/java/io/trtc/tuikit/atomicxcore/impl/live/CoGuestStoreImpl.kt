/*
 * Keeps a co-guest store for one live room in step with an engine module reached through
 * EngineBridge. Host and guest calls become named module invocations tagged with liveID.
 * beforeEnterRoom registers two bridge listeners and creates the module, and onError undoes that.
 * Messages on the event channel are decoded and passed to host or guest listeners according to
 * their type. Messages on the state channel name one property and a list-modify type, and are
 * merged into one of four flows exposed read-only through coGuestState. Both subscriptions are
 * shared state: while either is set, beforeEnterRoom does nothing.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.CoGuestState
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.GuestListener
import io.trtc.tuikit.atomicxcore.api.live.HostListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.NoResponseReason
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every outgoing invocation carries liveID. Every incoming message whose id differs from liveID is
 * dropped, so one bridge can serve several stores.
 */
class CoGuestStoreImpl(private val liveID: String) : CoGuestStore(), ResultCallback {

    /**
     * Only onModuleStateChanged and onError write these four backing flows. Each write replaces
     * the whole list, so collectors always see a new list value.
     */
    private val connectedSeats = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    private val invitees = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    private val applicants = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    private val candidates = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    /**
     * Exposes read-only views of the four flows, so callers can observe the lists but cannot
     * assign them.
     */
    override val coGuestState = CoGuestState(
        connectedSeats = connectedSeats.asStateFlow(),
        invitees = invitees.asStateFlow(),
        applicants = applicants.asStateFlow(),
        candidates = candidates.asStateFlow()
    )

    private val hostListeners = ListenerDispatcher<HostListener>()
    private val guestListeners = ListenerDispatcher<GuestListener>()

    /**
     * Handles returned by registerListener. They are set together in beforeEnterRoom and cleared
     * together in onError.
     */
    private var eventSubscription: EngineHandle? = null
    private var stateSubscription: EngineHandle? = null

    override fun addHostListener(listener: HostListener?) = hostListeners.addListener(listener)
    override fun removeHostListener(listener: HostListener?) = hostListeners.removeListener(listener)
    override fun addGuestListener(listener: GuestListener?) = guestListeners.addListener(listener)
    override fun removeGuestListener(listener: GuestListener?) = guestListeners.removeListener(listener)

    override fun rejectApplication(userID: String?, handler: CompletionHandler?) {
        // A null userID is sent as an empty string, so the key is always present in the params
        // map.
        val params = mapOf("userID" to (userID ?: ""))
        EngineBridge.invokeModule("CoGuestModule.rejectApplication", params, handler, liveID)
    }

    override fun acceptApplication(userID: String?, handler: CompletionHandler?) {
        val params = mapOf("userID" to (userID ?: ""))
        EngineBridge.invokeModule("CoGuestModule.acceptApplication", params, handler, liveID)
    }

    override fun disconnect(handler: CompletionHandler?) {
        EngineBridge.invokeModule("CoGuestModule.disconnect", emptyMap(), handler, liveID)
    }

    /**
     * Teardown runs on error. It destroys the engine module for liveID, drops both bridge
     * subscriptions so that beforeEnterRoom can register again, removes all host and guest
     * listeners, and empties every exposed list.
     */
    override fun onError(roomID: String) {
        // Unlike createModule, destroyModule goes through AiRequestHelper with null params and no
        // completion handler.
        AiRequestHelper.sendRequest(
            EngineBridge, "CoGuestModule.destroyModule", null, liveID)
        eventSubscription?.let { EngineBridge.unregisterListener(it) }
        eventSubscription = null
        stateSubscription?.let { EngineBridge.unregisterListener(it) }
        stateSubscription = null
        hostListeners.clear()
        guestListeners.clear()
        connectedSeats.value = emptyList()
        invitees.value = emptyList()
        applicants.value = emptyList()
        candidates.value = emptyList()
    }

    /**
     * Results are ignored; only onError does anything for this callback.
     */
    override fun onResult(info: Any) {}

    override fun beforeEnterRoom(roomID: String) {
        // Registration happens only when both handles are null, so a second call before onError
        // neither registers duplicate listeners nor creates the module twice.
        if (eventSubscription == null && stateSubscription == null) {
            eventSubscription = EngineBridge.registerListener("CoGuestModule.event") { id, json ->
                onModuleEvent(id, json)
            }
            stateSubscription = EngineBridge.registerListener("CoGuestModule.stateChanged") { id, json ->
                onModuleStateChanged(id, json)
            }
            // The listeners are registered before the module is created, so messages the module
            // sends right after creation already have a receiver.
            EngineBridge.invokeModule("CoGuestModule.createModule", emptyMap(), null, liveID)
        }
    }

    override fun applyForSeat(
        seatIndex: Int,
        timeout: Int,
        extraInfo: String?,
        handler: CompletionHandler?
    ) {
        // Int and String values share one map. A null extraInfo becomes an empty string.
        val params = mapOf(
            "seatIndex" to seatIndex,
            "timeout" to timeout,
            "extraInfo" to (extraInfo ?: "")
        )
        EngineBridge.invokeModule("CoGuestModule.applyForSeat", params, handler, liveID)
    }

    override fun cancelApplication(handler: CompletionHandler?) {
        EngineBridge.invokeModule("CoGuestModule.cancelApplication", emptyMap(), handler, liveID)
    }

    override fun acceptInvitation(inviterID: String?, handler: CompletionHandler?) {
        val params = mapOf("inviterID" to (inviterID ?: ""))
        EngineBridge.invokeModule("CoGuestModule.acceptInvitation", params, handler, liveID)
    }

    override fun rejectInvitation(inviterID: String?, handler: CompletionHandler?) {
        val params = mapOf("inviterID" to (inviterID ?: ""))
        EngineBridge.invokeModule("CoGuestModule.rejectInvitation", params, handler, liveID)
    }

    override fun inviteToSeat(
        inviteeID: String?,
        seatIndex: Int,
        timeout: Int,
        extraInfo: String?,
        handler: CompletionHandler?
    ) {
        val params = mapOf(
            "inviteeID" to (inviteeID ?: ""),
            "seatIndex" to seatIndex,
            "timeout" to timeout,
            "extraInfo" to (extraInfo ?: "")
        )
        EngineBridge.invokeModule("CoGuestModule.inviteToSeat", params, handler, liveID)
    }

    override fun cancelInvitation(inviteeID: String?, handler: CompletionHandler?) {
        val params = mapOf("inviteeID" to (inviteeID ?: ""))
        EngineBridge.invokeModule("CoGuestModule.cancelInvitation", params, handler, liveID)
    }

    /**
     * A message is dropped if its id is not liveID, if its JSON does not parse, or if it has no
     * string type. An unknown type falls through the when and is ignored. Missing fields get
     * defaults: isAccept reads as false, seatIndex as 0, and reason as TIMEOUT.
     */
    private fun onModuleEvent(id: String, json: String) {
        if (id != liveID) return
        val event = EngineBridge.fromJson(json) ?: return
        val type = event["type"] as? String ?: return
        when (type) {
            "onHostInvitationReceived" -> {
                // The unchecked cast turns any non-map hostUser value into null before conversion.
                val hostUser = LiveUserInfoConverter.toLiveUserInfo(event["hostUser"] as? Map<String, Any?>)
                guestListeners.notify { onHostInvitationReceived(hostUser) }
            }
            "onHostInvitationCancelled" -> {
                val hostUser = LiveUserInfoConverter.toLiveUserInfo(event["hostUser"] as? Map<String, Any?>)
                guestListeners.notify { onHostInvitationCancelled(hostUser) }
            }
            "onHostInvitationResponded" -> {
                val isAccept = event["isAccept"] as? Boolean ?: false
                val guestUser = LiveUserInfoConverter.toLiveUserInfo(event["guestUser"] as? Map<String, Any?>)
                hostListeners.notify { onHostInvitationResponded(isAccept, guestUser) }
            }
            "onHostInvitationNoResponse" -> {
                val guestUser = LiveUserInfoConverter.toLiveUserInfo(event["guestUser"] as? Map<String, Any?>)
                val reason = toNoResponseReason((event["reason"] as? Number)?.toInt())
                hostListeners.notify { onHostInvitationNoResponse(guestUser, reason) }
            }
            "onKickedOffSeat" -> {
                // An absent seatIndex reports seat 0, which listeners cannot tell apart from a
                // real kick off seat 0.
                val seatIndex = (event["seatIndex"] as? Number)?.toInt() ?: 0
                val hostUser = LiveUserInfoConverter.toLiveUserInfo(event["hostUser"] as? Map<String, Any?>)
                guestListeners.notify { onKickedOffSeat(seatIndex, hostUser) }
            }
            "onGuestApplicationCancelled" -> {
                val guestUser = LiveUserInfoConverter.toLiveUserInfo(event["guestUser"] as? Map<String, Any?>)
                hostListeners.notify { onGuestApplicationCancelled(guestUser) }
            }
            "onGuestApplicationReceived" -> {
                val guestUser = LiveUserInfoConverter.toLiveUserInfo(event["guestUser"] as? Map<String, Any?>)
                hostListeners.notify { onGuestApplicationReceived(guestUser) }
            }
            "onGuestApplicationProcessedByOtherHost" -> {
                val guestUser = LiveUserInfoConverter.toLiveUserInfo(event["guestUser"] as? Map<String, Any?>)
                val hostUser = LiveUserInfoConverter.toLiveUserInfo(event["hostUser"] as? Map<String, Any?>)
                hostListeners.notify { onGuestApplicationProcessedByOtherHost(guestUser, hostUser) }
            }
            "onGuestApplicationResponded" -> {
                val isAccept = event["isAccept"] as? Boolean ?: false
                val hostUser = LiveUserInfoConverter.toLiveUserInfo(event["hostUser"] as? Map<String, Any?>)
                guestListeners.notify { onGuestApplicationResponded(isAccept, hostUser) }
            }
            "onGuestApplicationNoResponse" -> {
                val reason = toNoResponseReason((event["reason"] as? Number)?.toInt())
                guestListeners.notify { onGuestApplicationNoResponse(reason) }
            }
        }
    }

    /**
     * Each message updates at most one list, chosen by its property field. Note that the key
     * "connected" feeds connectedSeats. An unknown property is ignored.
     */
    private fun onModuleStateChanged(id: String, json: String) {
        if (id != liveID) return
        val state = EngineBridge.fromJson(json) ?: return
        val property = state["property"] as? String ?: return
        // An absent or non-numeric listModifyType falls back to 1 before ListModifyType.fromValue
        // maps it.
        val listModifyType = (state["listModifyType"] as? Number)?.toInt() ?: 1
        when (property) {
            "invitees" -> {
                val newValue = parseLiveUserList(state["invitees"])
                invitees.value = applyListModification(invitees.value, listModifyType, newValue) { it.userID }
            }
            "applicants" -> {
                val newValue = parseLiveUserList(state["applicants"])
                applicants.value = applyListModification(applicants.value, listModifyType, newValue) { it.userID }
            }
            "connected" -> {
                val newValue = parseSeatUserList(state["connected"])
                connectedSeats.value = applyListModification(connectedSeats.value, listModifyType, newValue) { it.userID }
            }
            "candidates" -> {
                val newValue = parseLiveUserList(state["candidates"])
                candidates.value = applyListModification(candidates.value, listModifyType, newValue) { it.userID }
            }
        }
    }

    /**
     * Merges by the key from keyOf, which every caller here sets to userID. Example with current
     * [A, B] and new items [B', C]. REPLACE gives [A, B']: only keys already present are updated,
     * and C is dropped. ADD gives [A, B', C]. REMOVE with [B] gives [A]. FULL gives [B', C]. NONE
     * keeps [A, B].
     */
    private fun <T> applyListModification(
        current: List<T>,
        modifyType: Int,
        newItems: List<T>,
        keyOf: (T) -> String
    ): List<T> = when (ListModifyType.fromValue(modifyType)) {
        ListModifyType.REPLACE -> {
            // If newItems has duplicate keys, associateBy keeps the last one.
            val newMap = newItems.associateBy(keyOf)
            current.map { newMap[keyOf(it)] ?: it }
        }
        ListModifyType.ADD -> {
            // New items overwrite existing ones with the same key but keep their position
            val merged = LinkedHashMap<String, T>()
            current.forEach { merged[keyOf(it)] = it }
            newItems.forEach { merged[keyOf(it)] = it }
            merged.values.toList()
        }
        ListModifyType.REMOVE -> {
            // Only the keys of the items to remove matter; their other fields are ignored.
            val removeKeys = newItems.map(keyOf).toSet()
            current.filter { keyOf(it) !in removeKeys }
        }
        ListModifyType.FULL -> newItems
        ListModifyType.NONE -> current
    }

    private fun parseLiveUserList(value: Any?): List<LiveUserInfo> {
        // A missing or non-list value gives an empty list. Under FULL that clears the flow, while
        // under ADD or REPLACE it changes nothing.
        val list = value as? List<*> ?: return emptyList()
        // Entries that are not maps, or that the converter turns into null, are skipped.
        return list.mapNotNull { LiveUserInfoConverter.toLiveUserInfo(it as? Map<String, Any?>) }
    }

    private fun parseSeatUserList(value: Any?): List<SeatUserInfo> {
        val list = value as? List<*> ?: return emptyList()
        // Unlike parseLiveUserList, this keeps one entry per input item. A non-map item becomes a
        // default SeatUserInfo instead of being skipped.
        return list.map { item ->
            parseSeatUserInfo(item as? Map<String, Any?>)
        }
    }

    private fun parseSeatUserInfo(map: Map<String, Any?>?): SeatUserInfo {
        if (map == null) return SeatUserInfo()
        // Example: a role of 99 with no matching entry falls back to GENERAL_USER. So does a
        // missing role.
        val roleValue = (map["role"] as? Number)?.toInt() ?: Role.GENERAL_USER.value
        val role = Role.entries.firstOrNull { it.value == roleValue } ?: Role.GENERAL_USER
        // Missing strings become empty, both allow flags default to true, and a missing suspend
        // status passes 0 to SuspendStatus.parse.
        return SeatUserInfo(
            userID = map["userID"] as? String ?: "",
            userName = map["userName"] as? String ?: "",
            avatarURL = map["avatarURL"] as? String ?: "",
            role = role,
            liveID = map["liveID"] as? String ?: "",
            microphoneStatus = toDeviceStatus((map["microphoneStatus"] as? Number)?.toInt()),
            allowOpenMicrophone = map["allowOpenMicrophone"] as? Boolean ?: true,
            cameraStatus = toDeviceStatus((map["cameraStatus"] as? Number)?.toInt()),
            allowOpenCamera = map["allowOpenCamera"] as? Boolean ?: true,
            userSuspendStatus = SuspendStatus.parse(
                (map["userSuspendStatus"] as? Number)?.toInt() ?: 0
            )
        )
    }

    /**
     * Both a null value and a value with no matching entry resolve to OFF.
     */
    private fun toDeviceStatus(value: Int?): DeviceStatus =
        DeviceStatus.entries.firstOrNull { it.value == (value ?: DeviceStatus.OFF.value) }
            ?: DeviceStatus.OFF

    /**
     * Both a null value and a value with no matching entry resolve to TIMEOUT.
     */
    private fun toNoResponseReason(value: Int?): NoResponseReason =
        NoResponseReason.entries.firstOrNull { it.value == (value ?: NoResponseReason.TIMEOUT.value) }
            ?: NoResponseReason.TIMEOUT
}
