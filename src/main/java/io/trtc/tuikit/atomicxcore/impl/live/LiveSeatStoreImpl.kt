/*
 * Implements the live-seat store for one liveID by forwarding each seat, device and featured-host
 * command to EngineBridge.callApi under a "SeatModule.*" name, and by mirroring engine-pushed
 * state into four MutableStateFlows exposed read-only through liveSeatState. beforeEnterRoom must
 * run first: it registers the event and state-changed subscriptions and then creates the engine
 * module, while onError destroys the module, drops both subscriptions and resets every flow.
 * Incoming state messages are filtered by liveID, parsed from loosely typed maps with per-field
 * defaults, and merged into the current lists by applyListModify according to the message's
 * listModifyType. Event messages instead reach registered LiveSeatListener objects through the
 * ListenerDispatcher.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.AVStatistics
import io.trtc.tuikit.atomicxcore.api.live.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatState
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.MoveSeatPolicy
import io.trtc.tuikit.atomicxcore.api.live.RegionInfo
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LiveSeatStoreImpl(private val liveID: String) : LiveSeatStore(), ResultCallback {

    /**
     * Reassigned as a whole on each seatList message; during merges seats are keyed by their
     * index.
     */
    private val seatListFlow = MutableStateFlow<List<SeatInfo>>(emptyList())
    private val canvasFlow = MutableStateFlow(LiveCanvas())
    /**
     * Maps user ID to an integer per speaking user and is replaced entirely on every speakingUsers
     * message, with no list merging.
     */
    private val speakingUsersFlow = MutableStateFlow<Map<String, Int>>(mutableMapOf())
    /**
     * Per-user statistics, merged by userID through applyListModify.
     */
    private val avStatisticsFlow = MutableStateFlow<List<AVStatistics>>(emptyList())

    /**
     * Receives only the admin device events decoded in onModuleEvent.
     */
    private val listenerDispatcher = ListenerDispatcher<LiveSeatListener>()

    /**
     * The two handles double as the subscribed flag: beforeEnterRoom does nothing while either is
     * non-null, and onError sets both back to null.
     */
    private var moduleEventHandle: EngineHandle? = null
    private var stateChangedHandle: EngineHandle? = null

    /**
     * Read-only views of the flows above, so observers see every reassignment of .value made by
     * the state handler or by onError.
     */
    override val liveSeatState: LiveSeatState = LiveSeatState(
        seatList = seatListFlow.asStateFlow(),
        canvas = canvasFlow.asStateFlow(),
        speakingUsers = speakingUsersFlow.asStateFlow(),
        avStatisticsList = avStatisticsFlow.asStateFlow()
    )

    /**
     * roomID is not used; the engine is addressed by this store's liveID. Both handlers are
     * registered before createModule is called, and a repeat call while subscribed neither
     * resubscribes nor creates a second module.
     */
    override fun beforeEnterRoom(roomID: String) {
        // Subscribe only once per module lifetime.
        if (moduleEventHandle != null || stateChangedHandle != null) return
        moduleEventHandle = EngineBridge.subscribe("SeatModule.event") { id, json ->
            onModuleEvent(id, json)
        }
        stateChangedHandle = EngineBridge.subscribe("SeatModule.stateChanged") { id, json ->
            onModuleStateChanged(id, json)
        }
        // No CompletionHandler is passed, so the result of module creation is not surfaced to
        // callers.
        EngineBridge.callApi("SeatModule.createModule", emptyMap(), null, liveID)
    }

    /**
     * Tears down this store's liveID, then unsubscribes and resets every flow to
     * its empty default. After this, beforeEnterRoom can subscribe again because both handles are
     * null.
     */
    override fun onError(roomID: String) {
        EngineBridge.callApi("SeatModule.destroyModule", emptyMap(), null, liveID)
        moduleEventHandle?.let { EngineBridge.unsubscribe(it) }
        moduleEventHandle = null
        stateChangedHandle?.let { EngineBridge.unsubscribe(it) }
        stateChangedHandle = null
        seatListFlow.value = emptyList()
        canvasFlow.value = LiveCanvas()
        speakingUsersFlow.value = mutableMapOf()
        avStatisticsFlow.value = emptyList()
    }

    override fun onInfoChanged(info: Any) {
    }

    override fun addLiveSeatEventListener(listener: LiveSeatListener?) {
        listenerDispatcher.addListener(listener)
    }

    override fun removeLiveSeatEventListener(listener: LiveSeatListener?) {
        listenerDispatcher.removeListener(listener)
    }

    /**
     * Like the other commands, this only forwards arguments; seatListFlow changes only when
     * onModuleStateChanged later receives a seatList message.
     */
    override fun takeSeat(seatIndex: Int, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.takeSeat", mapOf("seatIndex" to seatIndex), callback, liveID)
    }

    override fun leaveSeat(callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.leaveSeat", emptyMap(), callback, liveID)
    }

    override fun lockSeat(seatIndex: Int, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.lockSeat", mapOf("seatIndex" to seatIndex), callback, liveID)
    }

    override fun unlockSeat(seatIndex: Int, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.unlockSeat", mapOf("seatIndex" to seatIndex), callback, liveID)
    }

    /**
     * A null userID is sent as an empty string and a null policy as ABORT_WHEN_OCCUPIED; the
     * policy travels as its integer value.
     */
    override fun moveUserToSeat(userID: String?, targetIndex: Int, policy: MoveSeatPolicy?, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.moveUserToSeat", mapOf(
            "userID" to (userID ?: ""),
            "targetIndex" to targetIndex,
            "policy" to (policy ?: MoveSeatPolicy.ABORT_WHEN_OCCUPIED).value
        ), callback, liveID)
    }

    override fun kickUserOutOfSeat(userID: String?, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.kickUserOutOfSeat", mapOf("userID" to (userID ?: "")), callback, liveID)
    }

    override fun openRemoteCamera(userID: String?, policy: DeviceControlPolicy, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.openRemoteCamera", mapOf("userID" to (userID ?: ""), "policy" to policy.value), callback, liveID)
    }

    override fun closeRemoteCamera(userID: String?, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.closeRemoteCamera", mapOf("userID" to (userID ?: "")), callback, liveID)
    }

    override fun openRemoteMicrophone(userID: String?, policy: DeviceControlPolicy, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.openRemoteMicrophone", mapOf("userID" to (userID ?: ""), "policy" to policy.value), callback, liveID)
    }

    override fun closeRemoteMicrophone(userID: String?, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.closeRemoteMicrophone", mapOf("userID" to (userID ?: "")), callback, liveID)
    }

    /**
     * Takes no callback, so the engine's result is not reported back to the caller.
     */
    override fun muteMicrophone() {
        EngineBridge.callApi("SeatModule.muteMicrophone", emptyMap(), null, liveID)
    }

    override fun unmuteMicrophone(callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.unmuteMicrophone", emptyMap(), callback, liveID)
    }

    /**
     * userID is non-nullable here and is sent unchanged, unlike the remote-device methods that
     * turn null into an empty string.
     */
    override fun setFeaturedHost(userID: String, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.setFeaturedHost", mapOf("userID" to userID), callback, liveID)
    }

    override fun revokeFeaturedHost(userID: String, callback: CompletionHandler?) {
        EngineBridge.callApi("SeatModule.revokeFeaturedHost", mapOf("userID" to userID), callback, liveID)
    }

    private fun onModuleEvent(receivedLiveId: String, dataJson: String) {
        // Subscriptions are keyed only by topic name, so each store instance receives messages for
        // every liveID; this check keeps only its own.
        if (receivedLiveId != liveID) return
        val json = EngineBridge.parseJson(dataJson) ?: return
        // A missing or non-string type ends processing, and unrecognised types fall through the
        // when without notifying anyone.
        when (json["type"] as? String ?: return) {
            "onLocalCameraOpenedByAdmin" -> {
                // A missing or non-numeric policy becomes UNLOCK_ONLY through
                // parseDeviceControlPolicy.
                val policy = parseDeviceControlPolicy((json["policy"] as? Number)?.toInt())
                listenerDispatcher.notify { onLocalCameraOpenedByAdmin(policy) }
            }
            "onLocalMicrophoneOpenedByAdmin" -> {
                val policy = parseDeviceControlPolicy((json["policy"] as? Number)?.toInt())
                listenerDispatcher.notify { onLocalMicrophoneOpenedByAdmin(policy) }
            }
            "onLocalCameraClosedByAdmin" -> listenerDispatcher.notify { onLocalCameraClosedByAdmin() }
            "onLocalMicrophoneClosedByAdmin" -> listenerDispatcher.notify { onLocalMicrophoneClosedByAdmin() }
        }
    }

    private fun onModuleStateChanged(receivedLiveId: String, dataJson: String) {
        if (receivedLiveId != liveID) return
        val json = EngineBridge.parseJson(dataJson) ?: return
        val property = json["property"] as? String ?: return
        // A missing or non-numeric listModifyType defaults to 1, which ListModifyType.fromValue
        // then interprets.
        val changeType = (json["listModifyType"] as? Number)?.toInt() ?: 1
        when (property) {
            "seatList" -> {
                val incoming = parseSeatInfoList(json["seatList"])
                // Seats are keyed by their index as a string, so an incoming seat with index 3
                // replaces or removes the stored seat with index 3.
                seatListFlow.value = applyListModify(seatListFlow.value, changeType, incoming) { it.index.toString() }
            }
            "speakingUsers" -> {
                // A payload that is not a map returns early and leaves the previous speaking users
                // in place.
                val users = json["speakingUsers"] as? Map<*, *> ?: return
                // Keys are stringified and non-numeric values become 0; for example {"u1": 12.0,
                // "u2": "x"} yields {u1=12, u2=0}.
                speakingUsersFlow.value = users.entries.associate { (k, v) -> k.toString() to ((v as? Number)?.toInt() ?: 0) }.toMutableMap()
            }
            "avStatistics" -> {
                val incoming = parseAVStatisticsList(json["avStatistics"])
                avStatisticsFlow.value = applyListModify(avStatisticsFlow.value, changeType, incoming) { it.userID }
            }
            "canvas" -> {
                // A non-map canvas payload returns early, so the previous canvas is kept rather
                // than reset.
                canvasFlow.value = parseLiveCanvas(json["canvas"] as? Map<*, *> ?: return)
            }
        }
    }

    /**
     * FULL takes the incoming list as-is, duplicates included, and NONE keeps current; the other
     * three cases match items by keyOf, where a later item with a duplicate key wins.
     */
    private fun <T> applyListModify(current: List<T>, changeType: Int, incoming: List<T>, keyOf: (T) -> String): List<T> = when (ListModifyType.fromValue(changeType)) {
        ListModifyType.FULL -> incoming
        // Map addition lets incoming win on equal keys while keeping current's order, with new
        // keys appended: current seats [0, 1] plus incoming [1', 2] give [0, 1', 2].
        ListModifyType.ADD -> (current.associateBy(keyOf) + incoming.associateBy(keyOf)).values.toList()
        // Only the keys of incoming matter here; for example, incoming [1] removes seat 1 whatever
        // its other fields are.
        ListModifyType.REMOVE -> { val keys = incoming.map(keyOf).toSet(); current.filterNot { keys.contains(keyOf(it)) } }
        // Only items already present are updated; incoming items whose key is not in current are
        // dropped, so [0, 1] with incoming [1', 2] gives [0, 1'].
        ListModifyType.REPLACE -> { val map = incoming.associateBy(keyOf); current.map { map[keyOf(it)] ?: it } }
        ListModifyType.NONE -> current
    }

    /**
     * A null value falls back to UNLOCK_ONLY's integer before parsing.
     */
    private fun parseDeviceControlPolicy(value: Int?): DeviceControlPolicy = DeviceControlPolicy.parse(value ?: DeviceControlPolicy.UNLOCK_ONLY.value)

    private fun parseDeviceStatus(value: Int?): DeviceStatus = DeviceStatus.parse(value ?: DeviceStatus.OFF.value)

    /**
     * Anything other than a list yields an empty list, and list entries that are not maps are
     * skipped by mapNotNull.
     */
    private fun parseAVStatisticsList(value: Any?): List<AVStatistics> = when (value) {
        is List<*> -> value.mapNotNull { parseAVStatistics(it as? Map<*, *>) }
        else -> emptyList()
    }

    /**
     * Each missing or mistyped field defaults to an empty string or 0; numbers go through toInt,
     * so 15.0 becomes 15 and 15.9 becomes 15.
     */
    private fun parseAVStatistics(map: Map<*, *>?): AVStatistics? {
        val json = map ?: return null
        return AVStatistics(
            userID = json["userID"] as? String ?: "",
            videoBitrate = (json["videoBitrate"] as? Number)?.toInt() ?: 0,
            videoWidth = (json["videoWidth"] as? Number)?.toInt() ?: 0,
            videoHeight = (json["videoHeight"] as? Number)?.toInt() ?: 0,
            frameRate = (json["frameRate"] as? Number)?.toInt() ?: 0,
            audioSampleRate = (json["audioSampleRate"] as? Number)?.toInt() ?: 0,
            audioBitrate = (json["audioBitrate"] as? Number)?.toInt() ?: 0
        )
    }

    private fun parseSeatInfoList(value: Any?): List<SeatInfo> = when (value) {
        is List<*> -> value.mapNotNull { parseSeatInfo(it as? Map<*, *>) }
        else -> emptyList()
    }

    /**
     * A seat without a numeric index gets index 0 and therefore shares seat 0's key in
     * applyListModify.
     */
    private fun parseSeatInfo(map: Map<*, *>?): SeatInfo? {
        val json = map ?: return null
        return SeatInfo(
            index = (json["index"] as? Number)?.toInt() ?: 0,
            isLocked = json["isLocked"] as? Boolean ?: false,
            userInfo = parseSeatUserInfo(json["userInfo"] as? Map<*, *>),
            region = parseRegionInfo(json["region"] as? Map<*, *>),
            isFeaturedHost = json["isFeaturedHost"] as? Boolean ?: false
        )
    }

    /**
     * Missing fields default to empty strings, GENERAL_USER, devices OFF, suspend status 0, and
     * both allowOpen flags true.
     */
    private fun parseSeatUserInfo(map: Map<*, *>?): SeatUserInfo {
        val json = map ?: return SeatUserInfo()
        return SeatUserInfo(
            userID = json["userID"] as? String ?: "",
            userName = json["userName"] as? String ?: "",
            avatarURL = json["avatarURL"] as? String ?: "",
            role = Role.parse((json["role"] as? Number)?.toInt() ?: Role.GENERAL_USER.value),
            liveID = json["liveID"] as? String ?: "",
            microphoneStatus = parseDeviceStatus((json["microphoneStatus"] as? Number)?.toInt()),
            allowOpenMicrophone = json["allowOpenMicrophone"] as? Boolean ?: true,
            cameraStatus = parseDeviceStatus((json["cameraStatus"] as? Number)?.toInt()),
            allowOpenCamera = json["allowOpenCamera"] as? Boolean ?: true,
            userSuspendStatus = SuspendStatus.parse((json["userSuspendStatus"] as? Number)?.toInt() ?: 0)
        )
    }

    /**
     * w and h fall back to 0 and templateID to 600; a null map gives LiveCanvas's own defaults
     * instead.
     */
    private fun parseLiveCanvas(map: Map<*, *>?): LiveCanvas {
        val json = map ?: return LiveCanvas()
        return LiveCanvas(
            w = (json["w"] as? Number)?.toInt() ?: 0,
            h = (json["h"] as? Number)?.toInt() ?: 0,
            templateID = (json["templateID"] as? Number)?.toInt() ?: 600
        )
    }

    /**
     * A null map returns RegionInfo's defaults, while a present map defaults each missing
     * coordinate, size or zorder to 0.
     */
    private fun parseRegionInfo(map: Map<*, *>?): RegionInfo {
        val json = map ?: return RegionInfo()
        return RegionInfo(
            x = (json["x"] as? Number)?.toInt() ?: 0,
            y = (json["y"] as? Number)?.toInt() ?: 0,
            w = (json["w"] as? Number)?.toInt() ?: 0,
            h = (json["h"] as? Number)?.toInt() ?: 0,
            zorder = (json["zorder"] as? Number)?.toInt() ?: 0
        )
    }
}
