/*
 * Keeps the battle state of one live room and passes battle requests to the engine. Outgoing calls
 * go through EngineBridge with liveID as the room. Two engine channels come back: the event
 * channel is decoded into BattleListener callbacks, and the state channel into the three flows
 * exposed as battleState. onResult asks the engine to create the module, onMessage subscribes to
 * both channels, and onError destroys the module, unsubscribes, and resets listeners and state.
 * Both channel handlers drop any message whose room ID differs from liveID.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.BattleConfig
import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.live.BattleState
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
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

internal class BattleStoreImpl(private val liveID: String) : BattleStore(), ResultCallback {

    /**
     * Private writable backing flows. Only the read-only views in battleState leave the class, so
     * writes happen only in the state-channel handler and in onError.
     */
    private val _battleInfoFlow = MutableStateFlow<BattleInfo?>(null)
    private val _battleUsersFlow = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    private val _battleScoresFlow = MutableStateFlow<Map<String, Int>>(emptyMap())

    override val battleState = BattleState(
        currentBattleInfo = _battleInfoFlow.asStateFlow(),
        battleUsers = _battleUsersFlow.asStateFlow(),
        battleScores = _battleScoresFlow.asStateFlow()
    )

    /**
     * Receives the decoded events. onError clears it, so listeners must be added again after that.
     */
    private val _listeners = ListenerDispatcher<BattleListener>()

    /**
     * Kept so onError can unsubscribe, and so onMessage can tell whether it has already
     * subscribed.
     */
    private var _eventHandle: EngineHandle? = null

    private var _stateChangedHandle: EngineHandle? = null

    // Applies an incremental list update, matching items by the key from keyOf.
    private fun <T> applyListModify(
        existing: List<T>,
        modifyType: Int,
        incoming: List<T>,
        keyOf: (T) -> String,
    ): List<T> {
        return when (ListModifyType.fromValue(modifyType)) {
            ListModifyType.FULL -> incoming
            ListModifyType.ADD -> {
                // A LinkedHashMap keeps first-insert order, so an updated item stays where it was
                // and new items are appended. For example, existing [a,b] with incoming [b',c]
                // gives [a,b',c].
                val merged = LinkedHashMap<String, T>()
                for (item in existing) merged[keyOf(item)] = item
                for (item in incoming) merged[keyOf(item)] = item
                merged.values.toList()
            }
            ListModifyType.REMOVE -> {
                // Drops every existing item whose key appears in incoming. Existing [a,b,c] with
                // incoming [b] gives [a,c], and unknown keys are ignored.
                val removeKeys = incoming.map { keyOf(it) }.toSet()
                existing.filter { keyOf(it) !in removeKeys }
            }
            ListModifyType.REPLACE -> {
                // Only keys already present are updated, and incoming items with new keys are
                // dropped. Existing [a,b] with incoming [b',x] gives [a,b'].
                val idxMap = incoming.associateBy { keyOf(it) }
                existing.map { old -> idxMap[keyOf(old)] ?: old }
            }
            ListModifyType.NONE -> existing
        }
    }

    /**
     * A missing or unrecognised reason value falls back to TIME_OVER instead of failing.
     */
    private fun parseBattleEndedReason(value: Int?): BattleEndedReason {
        val intValue = value ?: BattleEndedReason.TIME_OVER.value
        return BattleEndedReason.entries.firstOrNull { it.value == intValue } ?: BattleEndedReason.TIME_OVER
    }

    /**
     * Same fallback pattern: null or unknown values read as OFF.
     */
    private fun parseDeviceStatus(value: Int?): DeviceStatus {
        val intValue = value ?: DeviceStatus.OFF.value
        return DeviceStatus.entries.firstOrNull { it.value == intValue } ?: DeviceStatus.OFF
    }

    /**
     * Null input yields a default BattleInfo. Config fields that are absent or of the wrong type
     * keep BattleConfig's defaults, and any Number is accepted, so a duration of 30.0 becomes 30.
     */
    private fun parseBattleInfo(map: Map<String, Any?>?): BattleInfo {
        if (map == null) return BattleInfo()
        val configSrc = map["config"] as? Map<String, Any?>
        val config = BattleConfig().apply {
            if (configSrc != null) {
                (configSrc["duration"] as? Number)?.let { duration = it.toInt() }
                (configSrc["needResponse"] as? Boolean)?.let { needResponse = it }
                (configSrc["extensionInfo"] as? String)?.let { extensionInfo = it }
            }
        }
        // A missing battleID becomes an empty string, and missing times become 0.
        return BattleInfo(
            battleID = map["battleID"] as? String ?: "",
            config = config,
            startTime = (map["startTime"] as? Number)?.toLong() ?: 0L,
            endTime = (map["endTime"] as? Number)?.toLong() ?: 0L
        )
    }

    private fun parseSeatUserInfo(map: Map<String, Any?>?): SeatUserInfo {
        if (map == null) return SeatUserInfo()
        // A missing or unknown role value maps to GENERAL_USER.
        val roleValue = (map["role"] as? Number)?.toInt() ?: Role.GENERAL_USER.value
        val role = Role.entries.firstOrNull { it.value == roleValue } ?: Role.GENERAL_USER
        // The permission flags default to true when absent, while both device statuses default to
        // OFF and the suspend status is parsed from 0.
        return SeatUserInfo(
            userID = map["userID"] as? String ?: "",
            userName = map["userName"] as? String ?: "",
            avatarURL = map["avatarURL"] as? String ?: "",
            role = role,
            liveID = map["liveID"] as? String ?: "",
            microphoneStatus = parseDeviceStatus((map["microphoneStatus"] as? Number)?.toInt()),
            allowOpenMicrophone = map["allowOpenMicrophone"] as? Boolean ?: true,
            cameraStatus = parseDeviceStatus((map["cameraStatus"] as? Number)?.toInt()),
            allowOpenCamera = map["allowOpenCamera"] as? Boolean ?: true,
            userSuspendStatus = SuspendStatus.parse((map["userSuspendStatus"] as? Number)?.toInt() ?: 0)
        )
    }

    private fun parseSeatUserInfoList(raw: Any?): List<SeatUserInfo> {
        // A non-list yields an empty list. Elements that are not maps still produce a default
        // SeatUserInfo, so the result always has the input's length.
        val list = raw as? List<*> ?: return emptyList()
        return list.map { parseSeatUserInfo(it as? Map<String, Any?>) }
    }

    private fun onModuleEvent(roomId: String, message: String) {
        // Besides messages for other rooms, undecodable payloads and payloads without a string
        // type are ignored silently.
        if (roomId != liveID) return
        val root = EngineBridge.decodeMap(message) ?: return
        val eventType = root["type"] as? String ?: return

        // Unknown event types fall through with no dispatch. The five request events share one
        // payload shape: a battleID plus inviter and invitee.
        when (eventType) {
            "onBattleStarted" -> {
                // Absent sub-objects parse to defaults, so listeners receive non-null values.
                val battleInfo = parseBattleInfo(root["battleInfo"] as? Map<String, Any?>)
                val inviter = parseSeatUserInfo(root["inviter"] as? Map<String, Any?>)
                val invitees = parseSeatUserInfoList(root["invitees"])
                _listeners.dispatch { onBattleStarted(battleInfo, inviter, invitees) }
            }
            "onBattleEnded" -> {
                val battleInfo = parseBattleInfo(root["battleInfo"] as? Map<String, Any?>)
                val reason = parseBattleEndedReason((root["reason"] as? Number)?.toInt())
                _listeners.dispatch { onBattleEnded(battleInfo, reason) }
            }
            "onUserJoinBattle" -> {
                val battleID = root["battleID"] as? String ?: ""
                val battleUser = parseSeatUserInfo(root["battleUser"] as? Map<String, Any?>)
                _listeners.dispatch { onUserJoinBattle(battleID, battleUser) }
            }
            "onUserExitBattle" -> {
                val battleID = root["battleID"] as? String ?: ""
                val battleUser = parseSeatUserInfo(root["battleUser"] as? Map<String, Any?>)
                _listeners.dispatch { onUserExitBattle(battleID, battleUser) }
            }
            "onBattleRequestReceived" -> {
                val battleID = root["battleID"] as? String ?: ""
                val inviter = parseSeatUserInfo(root["inviter"] as? Map<String, Any?>)
                val invitee = parseSeatUserInfo(root["invitee"] as? Map<String, Any?>)
                _listeners.dispatch { onBattleRequestReceived(battleID, inviter, invitee) }
            }
            "onBattleRequestCancelled" -> {
                val battleID = root["battleID"] as? String ?: ""
                val inviter = parseSeatUserInfo(root["inviter"] as? Map<String, Any?>)
                val invitee = parseSeatUserInfo(root["invitee"] as? Map<String, Any?>)
                _listeners.dispatch { onBattleRequestCancelled(battleID, inviter, invitee) }
            }
            "onBattleRequestTimeout" -> {
                val battleID = root["battleID"] as? String ?: ""
                val inviter = parseSeatUserInfo(root["inviter"] as? Map<String, Any?>)
                val invitee = parseSeatUserInfo(root["invitee"] as? Map<String, Any?>)
                _listeners.dispatch { onBattleRequestTimeout(battleID, inviter, invitee) }
            }
            "onBattleRequestAccept" -> {
                val battleID = root["battleID"] as? String ?: ""
                val inviter = parseSeatUserInfo(root["inviter"] as? Map<String, Any?>)
                val invitee = parseSeatUserInfo(root["invitee"] as? Map<String, Any?>)
                _listeners.dispatch { onBattleRequestAccept(battleID, inviter, invitee) }
            }
            "onBattleRequestReject" -> {
                val battleID = root["battleID"] as? String ?: ""
                val inviter = parseSeatUserInfo(root["inviter"] as? Map<String, Any?>)
                val invitee = parseSeatUserInfo(root["invitee"] as? Map<String, Any?>)
                _listeners.dispatch { onBattleRequestReject(battleID, inviter, invitee) }
            }
        }
    }

    private fun onModuleStateChanged(roomId: String, message: String) {
        if (roomId != liveID) return
        val root = EngineBridge.decodeMap(message) ?: return
        val property = root["property"] as? String ?: return
        // When the message carries no modify type, 1 is passed on to applyListModify.
        val listModifyType = (root["listModifyType"] as? Number)?.toInt() ?: 1

        when (property) {
            "battleUsers" -> {
                // Increments are merged into the current list, with users matched by userID.
                val incoming = parseSeatUserInfoList(root["battleUsers"])
                val merged = applyListModify(_battleUsersFlow.value, listModifyType, incoming) { it.userID }
                _battleUsersFlow.value = merged
            }
            "battleScore" -> {
                val rawMap = root["battleScore"] as? Map<*, *>
                if (rawMap != null) {
                    // Scores replace the whole map rather than merging into it. Non-numeric scores
                    // become 0, and a message with no score map leaves the previous scores in
                    // place.
                    _battleScoresFlow.value = rawMap.entries.associate {
                        it.key.toString() to ((it.value as? Number)?.toInt() ?: 0)
                    }
                }
            }
            "currentBattleInfo" -> {
                val infoMap = root["currentBattleInfo"] as? Map<String, Any?>
                // A missing or empty map clears the current battle to null instead of producing a
                // default BattleInfo.
                _battleInfoFlow.value = if (!infoMap.isNullOrEmpty()) parseBattleInfo(infoMap) else null
            }
        }
    }

    // Registers the engine observers only once.
    override fun onMessage(roomID: String) {
        // Both handles must be null, so calling again after subscribing does nothing until onError
        // resets them.
        if (_eventHandle == null && _stateChangedHandle == null) {
            _eventHandle = EngineBridge.subscribe("BattleModule.event") { id, data -> onModuleEvent(id, data) }
            _stateChangedHandle = EngineBridge.subscribe("BattleModule.stateChanged") { id, data -> onModuleStateChanged(id, data) }
        }
    }

    override fun acceptBattle(battleID: String?, callback: CompletionHandler?) {
        // A null battleID is sent as an empty string, as in the other battle calls that take one.
        val params = mapOf("battleID" to (battleID ?: ""))
        EngineBridge.callApi("BattleModule.acceptBattle", params, callback, liveID)
    }

    override fun addBattleListener(listener: BattleListener?) {
        _listeners.addListener(listener)
    }

    override fun onError(roomID: String) {
        // The destroy request goes out before unsubscribing. After that, listeners are removed and
        // all three flows return to their initial values, so observers see an empty state.
        AiRequestHelper.sendRequest(EngineBridge, "BattleModule.destroyModule", null, liveID)
        _eventHandle?.let { EngineBridge.unsubscribe(it) }
        _eventHandle = null
        _stateChangedHandle?.let { EngineBridge.unsubscribe(it) }
        _stateChangedHandle = null
        _listeners.clear()
        _battleInfoFlow.value = null
        _battleUsersFlow.value = emptyList()
        _battleScoresFlow.value = emptyMap()
    }

    override fun onResult(info: Any) {
        // Asks the engine to create the battle module for this room, with empty parameters and no
        // callback; info is not used.
        EngineBridge.callApi("BattleModule.createModule", mapOf<String, Any?>(), null, liveID)
    }

    override fun cancelBattleRequest(battleID: String?, userIDList: List<String>, callback: CompletionHandler?) {
        val params = mapOf(
            "battleID" to (battleID ?: ""),
            "userIDList" to userIDList
        )
        EngineBridge.callApi("BattleModule.cancelBattleRequest", params, callback, liveID)
    }

    override fun exitBattle(battleID: String?, callback: CompletionHandler?) {
        val params = mapOf("battleID" to (battleID ?: ""))
        EngineBridge.callApi("BattleModule.exitBattle", params, callback, liveID)
    }

    override fun rejectBattle(battleID: String?, callback: CompletionHandler?) {
        val params = mapOf("battleID" to (battleID ?: ""))
        EngineBridge.callApi("BattleModule.rejectBattle", params, callback, liveID)
    }

    override fun removeBattleListener(listener: BattleListener?) {
        _listeners.removeListener(listener)
    }

    override fun requestBattle(config: BattleConfig, userIDList: List<String>, timeout: Int, callback: BattleRequestCallback?) {
        // The config is flattened into a map with the same keys that parseBattleInfo reads back.
        val configMap = mapOf(
            "duration" to config.duration,
            "needResponse" to config.needResponse,
            "extensionInfo" to config.extensionInfo
        )
        val params = mapOf(
            "config" to configMap,
            "userIDList" to userIDList,
            "timeout" to timeout
        )
        // Code 0 means success. Any other code is passed to onError together with the engine's
        // message.
        EngineBridge.callApiForResult("BattleModule.requestBattle", params, liveID) { code, message, data ->
            if (code == 0) {
                var battleInfo = BattleInfo()
                val resultMap = mutableMapOf<String, Int>()
                // Empty or undecodable data still reports success, with a default BattleInfo and
                // an empty result map.
                val parsed = if (!data.isNullOrEmpty()) EngineBridge.decodeMap(data) else null
                if (parsed != null) {
                    val battleInfoMap = parsed["battleInfo"] as? Map<String, Any?>
                    if (battleInfoMap != null) {
                        battleInfo = parseBattleInfo(battleInfoMap)
                    }
                    val rawMap = parsed["resultMap"] as? Map<*, *>
                    if (rawMap != null) {
                        // Each key is stored as a string, and values that are not numbers are
                        // recorded as 0 for that key.
                        rawMap.forEach { (k, v) -> resultMap[k.toString()] = (v as? Number)?.toInt() ?: 0 }
                    }
                }
                callback?.onSuccess(battleInfo, resultMap)
            } else {
                callback?.onError(code, message)
            }
        }
    }
}
