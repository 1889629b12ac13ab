/*
 * Mirrors the co-host (host-to-host connection) state of one live room, identified by liveID, on
 * top of EngineBridge. Command methods turn their arguments into parameter maps and call named
 * CoHostModule methods, routed by liveID. The engine pushes data back through two listeners that
 * drop any payload tagged with another room. Event payloads become CoHostListener callbacks, and
 * state payloads update private MutableStateFlows that coHostState exposes read-only, with list
 * properties merged according to a modify type. The first onMessage call subscribes and creates
 * the module, and onError destroys the module, drops the subscriptions and listeners, and resets
 * every flow, so a later onMessage subscribes again.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener
import io.trtc.tuikit.atomicxcore.api.live.CoHostState
import io.trtc.tuikit.atomicxcore.api.live.CoHostStatus
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * CoHost Store Implementation
 */
internal class CoHostStoreImpl(
    private val liveID: String
) : CoHostStore(), ResultCallback {

    /**
     * Bridge handles for the two listeners registered in subscribeEvents; both are null before the
     * first onMessage and after onError, which is what lets onMessage decide whether to subscribe.
     */
    private var eventSubscription: EngineHandle? = null
    private var stateSubscription: EngineHandle? = null
    /**
     * Every backing flow starts at the same default that onError restores, so a reset store looks
     * the same as a new one.
     */
    private val statusState = MutableStateFlow(CoHostStatus.DISCONNECTED)
    private val connectedState = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    private val inviteesState = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    private val applicantState = MutableStateFlow<SeatUserInfo?>(null)
    private val candidatesCursorState = MutableStateFlow("")
    private val candidatesState = MutableStateFlow<List<SeatUserInfo>>(emptyList())

    /**
     * Callers only get read-only views; the stateChanged listener and onError are the only writers
     * of the backing flows.
     */
    override val coHostState = CoHostState(
        coHostStatus = statusState.asStateFlow(),
        connected = connectedState.asStateFlow(),
        invitees = inviteesState.asStateFlow(),
        applicant = applicantState.asStateFlow(),
        candidatesCursor = candidatesCursorState.asStateFlow(),
        candidates = candidatesState.asStateFlow()
    )

    /**
     * Filled by callers and fed by the event listener; onError clears it, so listeners must be
     * added again after a reset.
     */
    private val coHostListeners = ListenerDispatcher<CoHostListener>()

    override fun addCoHostListener(listener: CoHostListener?) = coHostListeners.add(listener)
    override fun removeCoHostListener(listener: CoHostListener?) = coHostListeners.remove(listener)

    override fun requestHostConnection(
        targetHostLiveID: String?,
        layoutTemplate: CoHostLayoutTemplate,
        timeout: Int,
        extraInfo: String?,
        completion: CompletionHandler?
    ) {
        // Null target and extraInfo are sent as empty strings, so the map never holds nulls and
        // can be typed as Map<String, Any>.
        val params = mapOf<String, Any>(
            "targetHostLiveID" to (targetHostLiveID ?: ""),
            "layoutTemplate" to layoutTemplate.value,
            "timeout" to timeout,
            "extraInfo" to (extraInfo ?: "")
        )
        // The completion goes to the engine unchanged; this method neither waits for it nor
        // touches local state, which changes only when the engine reports it.
        EngineBridge.invokeModule("CoHostModule.requestHostConnection", params, completion, liveID)
    }

    override fun cancelHostConnection(toHostLiveID: String?, completion: CompletionHandler?) {
        val params = mapOf("toHostLiveID" to (toHostLiveID ?: ""))
        EngineBridge.invokeModule("CoHostModule.cancelHostConnection", params, completion, liveID)
    }

    override fun acceptHostConnection(fromHostLiveID: String?, completion: CompletionHandler?) {
        val params = mapOf("fromHostLiveID" to (fromHostLiveID ?: ""))
        EngineBridge.invokeModule("CoHostModule.acceptHostConnection", params, completion, liveID)
    }

    override fun rejectHostConnection(fromHostLiveID: String?, completion: CompletionHandler?) {
        val params = mapOf("fromHostLiveID" to (fromHostLiveID ?: ""))
        EngineBridge.invokeModule("CoHostModule.rejectHostConnection", params, completion, liveID)
    }

    override fun exitHostConnection(completion: CompletionHandler?) {
        EngineBridge.invokeModule("CoHostModule.exitHostConnection", emptyMap(), completion, liveID)
    }

    /**
     * The parameter liveID shadows the property: it names the remote host sent in the params,
     * while this.liveID routes the call to this room's module.
     */
    override fun muteRemoteHostAudio(liveID: String, isMuted: Boolean, completion: CompletionHandler?) {
        val params = mapOf<String, Any>(
            "liveID" to liveID,
            "isMuted" to isMuted
        )
        EngineBridge.invokeModule("CoHostModule.muteRemoteHostAudio", params, completion, this.liveID)
    }

    /**
     * Only the cursor is forwarded; the candidates and candidatesCursor flows change solely
     * through later stateChanged payloads.
     */
    override fun getCoHostCandidates(cursor: String, completion: CompletionHandler?) {
        val params = mapOf("cursor" to cursor)
        EngineBridge.invokeModule("CoHostModule.getCoHostCandidates", params, completion, liveID)
    }

    private fun subscribeEvents() {
        // The listener receives events for every room, so payloads for other liveIDs, unparsable
        // JSON, a missing type and unknown type strings are all ignored without notifying anyone.
        eventSubscription = EngineBridge.addListener("CoHostModule.event") { id, json ->
            if (id != liveID) return@addListener
            val eventData = EngineBridge.parseJsonMap(json) ?: return@addListener
            when (eventData["type"] as? String ?: return@addListener) {
                "onCoHostRequestReceived" -> {
                    // A missing or non-map inviter still produces a default SeatUserInfo, so
                    // listeners never receive null here.
                    val inviter = parseSeatUserInfo(eventData["inviter"] as? Map<*, *>)
                    val extensionInfo = eventData["extensionInfo"] as? String ?: ""
                    coHostListeners.notify { onCoHostRequestReceived(inviter, extensionInfo) }
                }
                "onCoHostRequestAccepted" -> {
                    val invitee = parseSeatUserInfo(eventData["invitee"] as? Map<*, *>)
                    coHostListeners.notify { onCoHostRequestAccepted(invitee) }
                }
                "onCoHostRequestRejected" -> {
                    val invitee = parseSeatUserInfo(eventData["invitee"] as? Map<*, *>)
                    coHostListeners.notify { onCoHostRequestRejected(invitee) }
                }
                "onCoHostRequestCancelled" -> {
                    val inviter = parseSeatUserInfo(eventData["inviter"] as? Map<*, *>)
                    // Unlike the other events, the cancelled invitee is optional: an absent or
                    // empty map becomes null.
                    val invitee = parseOptionalSeatUserInfo(eventData["invitee"] as? Map<*, *>)
                    coHostListeners.notify { onCoHostRequestCancelled(inviter, invitee) }
                }
                "onCoHostRequestTimeout" -> {
                    val inviter = parseSeatUserInfo(eventData["inviter"] as? Map<*, *>)
                    val invitee = parseSeatUserInfo(eventData["invitee"] as? Map<*, *>)
                    coHostListeners.notify { onCoHostRequestTimeout(inviter, invitee) }
                }
                "onCoHostUserJoined" -> {
                    val userInfo = parseSeatUserInfo(eventData["userInfo"] as? Map<*, *>)
                    coHostListeners.notify { onCoHostUserJoined(userInfo) }
                }
                "onCoHostUserLeft" -> {
                    val userInfo = parseSeatUserInfo(eventData["userInfo"] as? Map<*, *>)
                    coHostListeners.notify { onCoHostUserLeft(userInfo) }
                }
            }
        }

        stateSubscription = EngineBridge.addListener("CoHostModule.stateChanged") { id, json ->
            if (id != liveID) return@addListener
            val stateData = EngineBridge.parseJsonMap(json) ?: return@addListener
            val property = stateData["property"] as? String ?: return@addListener
            // A missing listModifyType falls back to 1, which is then interpreted by
            // ListModifyType.fromValue; only the three list properties use it.
            val listMask = (stateData["listModifyType"] as? Number)?.toInt() ?: 1
            when (property) {
                "coHostStatus" -> {
                    val value = (stateData["coHostStatus"] as? Number)?.toInt()
                    // Missing or unrecognised status codes both collapse to DISCONNECTED instead
                    // of failing.
                    statusState.value = CoHostStatus.entries.find { it.value == (value ?: CoHostStatus.DISCONNECTED.value) }
                        ?: CoHostStatus.DISCONNECTED
                }
                "connected" -> {
                    val incoming = parseSeatUserList(stateData["connected"])
                    connectedState.value = applyListModify(connectedState.value, listMask, incoming) { it.userID }
                }
                "invitees" -> {
                    val incoming = parseSeatUserList(stateData["invitees"])
                    // Invitees are keyed by liveID rather than userID, so merges match entries by
                    // room.
                    inviteesState.value = applyListModify(inviteesState.value, listMask, incoming) { it.liveID }
                }
                "applicant" -> {
                    // The applicant is replaced whole, never merged; an empty or missing map
                    // clears it to null.
                    applicantState.value = parseOptionalSeatUserInfo(stateData["applicant"] as? Map<*, *>)
                }
                "candidatesCursor" -> {
                    candidatesCursorState.value = stateData["candidatesCursor"] as? String ?: ""
                }
                "candidates" -> {
                    val incoming = parseSeatUserList(stateData["candidates"])
                    candidatesState.value = applyListModify(candidatesState.value, listMask, incoming) { it.userID }
                }
            }
        }

        // Sent only after both listeners are registered, so payloads that follow module creation
        // have a listener to land in.
        EngineBridge.invokeModule("CoHostModule.createModule", emptyMap(), null, liveID)
    }

    /**
     * Merges a pushed list into the current one by key. With current [A1, B1] and incoming [B2,
     * C1], keyed by letter: FULL gives [B2, C1], ADD gives [A1, B2, C1], REPLACE gives [A1, B2],
     * REMOVE gives [A1], and NONE keeps [A1, B1].
     */
    private fun <T> applyListModify(
        current: List<T>,
        listModifyTypeMask: Int,
        incoming: List<T>,
        getKey: (T) -> String
    ): List<T> {
        return when (ListModifyType.fromValue(listModifyTypeMask)) {
            ListModifyType.FULL -> incoming
            // LinkedHashMap keeps first-insertion order, and re-putting an existing key replaces
            // its value in place, so updated items keep their position and new ones go to the end;
            // duplicate keys collapse, with the last one winning.
            ListModifyType.ADD -> LinkedHashMap<String, T>().also { m ->
                current.forEach { item -> m[getKey(item)] = item }
                incoming.forEach { item -> m[getKey(item)] = item }
            }.values.toList()
            ListModifyType.REPLACE -> {
                // REPLACE only swaps items already present; incoming keys absent from current are
                // dropped, and the capacity floor of 16 affects sizing only.
                val incomingMap = LinkedHashMap<String, T>(incoming.size.coerceAtLeast(16)).apply {
                    incoming.forEach { item -> put(getKey(item), item) }
                }
                current.map { oldItem -> incomingMap[getKey(oldItem)] ?: oldItem }
            }
            ListModifyType.REMOVE -> {
                // A hash set makes each membership check constant time, so removal is linear in
                // the sizes of the two lists.
                val incomingKeys = incoming.asSequence().map { getKey(it) }.toHashSet()
                current.filter { oldItem -> getKey(oldItem) !in incomingKeys }
            }
            ListModifyType.NONE -> current
        }
    }

    /**
     * A null or unrecognised code maps to OFF.
     */
    private fun toDeviceStatus(value: Int?): DeviceStatus =
        DeviceStatus.entries.find { it.value == (value ?: DeviceStatus.OFF.value) } ?: DeviceStatus.OFF

    /**
     * Missing fields fall back to defaults: empty strings, GENERAL_USER role, both allowOpen flags
     * true, and a suspend status parsed from 0. A null map gives a plain SeatUserInfo().
     */
    private fun parseSeatUserInfo(map: Map<*, *>?): SeatUserInfo {
        if (map == null) return SeatUserInfo()
        val role = (map["role"] as? Number)?.toInt()
        return SeatUserInfo(
            userID = map["userID"] as? String ?: "",
            userName = map["userName"] as? String ?: "",
            avatarURL = map["avatarURL"] as? String ?: "",
            role = Role.entries.find { it.value == (role ?: Role.GENERAL_USER.value) } ?: Role.GENERAL_USER,
            liveID = map["liveID"] as? String ?: "",
            microphoneStatus = toDeviceStatus((map["microphoneStatus"] as? Number)?.toInt()),
            allowOpenMicrophone = map["allowOpenMicrophone"] as? Boolean ?: true,
            cameraStatus = toDeviceStatus((map["cameraStatus"] as? Number)?.toInt()),
            allowOpenCamera = map["allowOpenCamera"] as? Boolean ?: true,
            userSuspendStatus = SuspendStatus.parse((map["userSuspendStatus"] as? Number)?.toInt() ?: 0)
        )
    }

    /**
     * A non-list value yields an empty list, while non-map elements still produce default entries,
     * so the output keeps the input length.
     */
    private fun parseSeatUserList(value: Any?): List<SeatUserInfo> {
        if (value !is List<*>) return emptyList()
        return value.map { parseSeatUserInfo(it as? Map<*, *>) }
    }

    private fun parseOptionalSeatUserInfo(map: Map<*, *>?): SeatUserInfo? =
        if (map == null || map.isEmpty()) null else parseSeatUserInfo(map)

    /**
     * Teardown runs in this order: destroy the engine module, unregister and null both handles,
     * clear listeners, then reset every flow to its initial value. Nulling the handles is what
     * lets the next onMessage subscribe again.
     */
    override fun onError(roomID: String) {
        EngineBridge.invokeModule("CoHostModule.destroyModule", null, null, liveID)
        eventSubscription?.let { EngineBridge.removeListener(it) }
        eventSubscription = null
        stateSubscription?.let { EngineBridge.removeListener(it) }
        stateSubscription = null
        coHostListeners.clear()
        statusState.value = CoHostStatus.DISCONNECTED
        connectedState.value = emptyList()
        inviteesState.value = emptyList()
        applicantState.value = null
        candidatesCursorState.value = ""
        candidatesState.value = emptyList()
    }

    override fun onMessage(roomID: String) {
        // Subscribe only once until the module is destroyed
        if (eventSubscription == null && stateSubscription == null) {
            // subscribeEvents also sends createModule, so this guard stops the module from being
            // created twice while a subscription is active.
            subscribeEvents()
        }
    }

    override fun onResult(info: Any) {}
}
