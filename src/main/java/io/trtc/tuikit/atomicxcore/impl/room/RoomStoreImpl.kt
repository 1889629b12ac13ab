/*
 * Implements the room store as a single shared instance that turns engine pushes into observable
 * room state and listener callbacks, and turns API calls into engine requests. Four subscriptions
 * made at construction feed it: stateChanged payloads update three state flows (scheduled room
 * list, its paging cursor, current room) that RoomState exposes, and event payloads are decoded
 * and fanned out to registered RoomListeners. Events from the room module are dropped unless they
 * carry the current room's ID, so a currentRoom push must land before those events reach
 * listeners. Outgoing calls build plain parameter maps for EngineBridge; scheduling calls pass an
 * empty room ID, and room calls pass the target ID.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ExperimentalAPICallback
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.CallRejectionReason
import io.trtc.tuikit.atomicxcore.api.room.CallUserToRoomCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.CreateRoomOptions
import io.trtc.tuikit.atomicxcore.api.room.GetRoomInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RecordingStopReason
import io.trtc.tuikit.atomicxcore.api.room.RoomCall
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomState
import io.trtc.tuikit.atomicxcore.api.room.RoomStore
import io.trtc.tuikit.atomicxcore.api.room.RoomType
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import io.trtc.tuikit.atomicxcore.api.room.ScheduleRoomOptions
import io.trtc.tuikit.atomicxcore.api.room.StartRecordingOptions
import io.trtc.tuikit.atomicxcore.api.room.UpdateRoomOptions
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.SceneType
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * The private constructor plus the companion instance keep one store, so the engine subscriptions
 * in init are registered once per process.
 */
internal class RoomStoreImpl private constructor() : RoomStore() {

    companion object {
        val shared = RoomStoreImpl()
    }

    /**
     * Written only by onModuleStateChanged; readers observe it through roomState.
     */
    private val scheduledRooms = MutableStateFlow<List<RoomInfo>>(emptyList())
    /**
     * Paging cursor for the scheduled room list; it holds an empty string until the engine pushes
     * one.
     */
    private val scheduledRoomCursor = MutableStateFlow("")
    /**
     * Null means no joined room. The event filter in init and the room ID used by leaveRoom,
     * endRoom and callExperimentalAPI all read it.
     */
    private val currentRoom = MutableStateFlow<RoomInfo?>(null)
    private val listenerDispatcher = ListenerDispatcher<RoomListener>()

    /**
     * RoomState wraps these same flow instances, so updates made below reach observers without
     * copying.
     */
    private val roomState = RoomState(scheduledRooms, scheduledRoomCursor, currentRoom)
    override fun getState(): RoomState = roomState

    init {
        // Room events are only forwarded for the room currently joined
        EngineBridge.subscribe("RoomModule.event") { id, json ->
            if (id == currentRoom.value?.roomID) {
                onModuleEvent(json)
            }
        }
        EngineBridge.subscribe("RoomModule.stateChanged") { _, json ->
            onModuleStateChanged(json)
        }
        // Room-list events are not filtered by ID because they concern scheduled rooms rather than
        // the joined one.
        EngineBridge.subscribe("RoomListModule.event") { _, json ->
            onModuleEvent(json)
        }
        EngineBridge.subscribe("RoomListModule.stateChanged") { _, json ->
            onModuleStateChanged(json)
        }
    }

    private fun onModuleStateChanged(json: String) {
        // A malformed payload is ignored silently; no state changes and nothing is logged.
        val dict = try { JSONObject(json) } catch (e: Exception) { return }
        // Payloads without a property name are ignored, as are property names not matched below.
        val property = dict.optString("property", null) ?: return
        when (property) {
            "scheduledRoomList" -> {
                // When the payload has no modify type, the default value is passed to
                // ListModifyType.fromValue.
                val listModifyType = dict.optInt("listModifyType", 1)
                val listJson = dict.optJSONArray("scheduledRoomList")
                val list = if (listJson != null) {
                    // A missing or unparsable array becomes an empty list and still goes through
                    // the merge. Under FULL that clears the list; under ADD, REPLACE or REMOVE it
                    // leaves the list unchanged.
                    EngineBridge.fromJson<List<RoomInfo>>(
                        listJson.toString(),
                        object : TypeToken<List<RoomInfo>>() {}
                    ) ?: emptyList()
                } else emptyList()
                val current = scheduledRooms.value
                // Entries are matched by roomID, so two rooms with the same ID cannot coexist
                // after an ADD merge.
                val updated = mergeList(current, listModifyType, list) {it.roomID}
                scheduledRooms.value = updated
            }
            "scheduledRoomListCursor" -> {
                // A missing cursor resets it to an empty string.
                scheduledRoomCursor.value = dict.optString("scheduledRoomListCursor", "")
            }
            "currentRoom" -> {
                val currentRoomJson = dict.optJSONObject("currentRoom")
                val room = if (currentRoomJson != null) {
                    try {
                        // Gson maps the JSON object onto RoomInfo. Any parse error is swallowed
                        // and treated like an absent room.
                        EngineBridge.gson.fromJson(currentRoomJson.toString(), RoomInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else null
                // A missing object, a parse failure, or a room with a null or empty roomID all
                // clear the current room. This also stops room-module events from being forwarded.
                currentRoom.value = if (room?.roomID.isNullOrEmpty()) null else room
            }
        }
    }

    // Applies a list change of the given modify type, matching entries by key
    private fun <T> mergeList(
        current: List<T>,
        modifyType: Int,
        newList: List<T>,
        keyOf: (T) -> String
    ): List<T> {
        // Each branch returns a new list. The current list passed in is never mutated, so
        // assigning the result to the flow always emits a new value.
        return when (ListModifyType.fromValue(modifyType)) {
            // Leaves the list exactly as it was, ignoring newList.
            ListModifyType.NONE -> current
            // Upsert. The map keeps first-seen order, so existing rooms keep their slots and new
            // ones are appended. Example: current [A, B] with new [B2, C] gives [A, B2, C].
            ListModifyType.ADD -> {
                val map = current.associateBy(keyOf).toMutableMap()
                newList.forEach { map[keyOf(it)] = it }
                map.values.toList()
            }
            // Updates only entries already present; unknown keys are dropped. Example: current [A,
            // B] with new [B2, C] gives [A, B2].
            ListModifyType.REPLACE -> {
                val updateMap = newList.associateBy(keyOf)
                current.map { updateMap[keyOf(it)] ?: it }
            }
            // Wholesale replacement, including replacement by an empty list.
            ListModifyType.FULL -> newList
            // Only the keys of newList matter here, not their contents. Example: current [A, B, C]
            // with new [B] gives [A, C].
            ListModifyType.REMOVE -> {
                val removeKeys = newList.map(keyOf).toSet()
                current.filter { keyOf(it) !in removeKeys }
            }
        }
    }

    private fun onModuleEvent(json: String) {
        // As in onModuleStateChanged, invalid JSON and a missing type end processing quietly, and
        // unrecognised types fall through the when without effect.
        val dict = try { JSONObject(json) } catch (e: Exception) { return }
        val type = dict.optString("type", null) ?: return
        when (type) {
            "onCallReceived" -> {
                val roomInfo = dict.parseRoomInfo()
                val call = dict.parseCall()
                val extensionInfo = dict.optString("extensionInfo", "")
                listenerDispatcher.notify { onCallReceived(roomInfo, call, extensionInfo) }
            }
            "onCallCancelled" -> {
                val roomInfo = dict.parseRoomInfo()
                val call = dict.parseCall()
                listenerDispatcher.notify { onCallCancelled(roomInfo, call) }
            }
            "onCallAccepted" -> {
                val roomInfo = dict.parseRoomInfo()
                val call = dict.parseCall()
                listenerDispatcher.notify { onCallAccepted(roomInfo, call) }
            }
            "onCallRejected" -> {
                val roomInfo = dict.parseRoomInfo()
                val call = dict.parseCall()
                // The reason comes from optInt, which yields 0 when the field is absent. Any
                // number with no matching entry falls back to REJECTED.
                val reason = CallRejectionReason.entries.find { it.value == dict.optInt("reason") }
                    ?: CallRejectionReason.REJECTED
                listenerDispatcher.notify { onCallRejected(roomInfo, call, reason) }
            }
            "onCallTimeout" -> {
                val roomInfo = dict.parseRoomInfo()
                val call = dict.parseCall()
                listenerDispatcher.notify { onCallTimeout(roomInfo, call) }
            }
            "onCallHandledByOtherDevice" -> {
                val roomInfo = dict.parseRoomInfo()
                // A missing flag is reported as not accepted.
                val isAccepted = dict.optBoolean("isAccepted", false)
                listenerDispatcher.notify { onCallHandledByOtherDevice(roomInfo, isAccepted) }
            }
            "onCallRevokedByAdmin" -> {
                val roomInfo = dict.parseRoomInfo()
                val call = dict.parseCall()
                val operator = dict.parseRoomUser("operator")
                listenerDispatcher.notify { onCallRevokedByAdmin(roomInfo, call, operator) }
            }
            "onAddedToScheduledRoom" -> {
                val roomInfo = dict.parseRoomInfo()
                listenerDispatcher.notify { onAddedToScheduledRoom(roomInfo) }
            }
            "onRemovedFromScheduledRoom" -> {
                val roomInfo = dict.parseRoomInfo()
                val operator = dict.parseRoomUser("operator")
                listenerDispatcher.notify { onRemovedFromScheduledRoom(roomInfo, operator) }
            }
            "onScheduledRoomCancelled" -> {
                val roomInfo = dict.parseRoomInfo()
                val operator = dict.parseRoomUser("operator")
                listenerDispatcher.notify { onScheduledRoomCancelled(roomInfo, operator) }
            }
            "onScheduledRoomStartingSoon" -> {
                val roomInfo = dict.parseRoomInfo()
                listenerDispatcher.notify { onScheduledRoomStartingSoon(roomInfo) }
            }
            "onRecordingStarted" -> {
                val roomInfo = dict.parseRoomInfo()
                val operator = dict.parseRoomUser("operator")
                listenerDispatcher.notify { onRecordingStarted(roomInfo, operator) }
            }
            "onRecordingStopped" -> {
                val roomInfo = dict.parseRoomInfo()
                val operator = dict.parseRoomUser("operator")
                // The stop reason is decoded by RecordingStopReason.parse from the integer, which
                // is 0 when the field is absent.
                val reason = RecordingStopReason.parse(dict.optInt("reason"))
                listenerDispatcher.notify { onRecordingStopped(roomInfo, operator, reason) }
            }
            "onRoomEnded" -> {
                val roomInfo = dict.parseRoomInfo()
                listenerDispatcher.notify { onRoomEnded(roomInfo) }
                // Listeners are notified before the room's stores are released, so callbacks still
                // run while that room's stores are in place.
                StoreFactory.shared.releaseRoom(roomInfo.roomID)
            }
        }
    }

    /**
     * This helper and the two that follow never return null. A missing key, a parse exception or a
     * null from Gson each yield a default-constructed object.
     */
    private fun JSONObject.parseCall(): RoomCall {
        val json = optJSONObject("call") ?: return RoomCall()
        return try { EngineBridge.gson.fromJson(json.toString(), RoomCall::class.java) } catch (e: Exception) { null } ?: RoomCall()
    }

    private fun JSONObject.parseRoomUser(key: String): RoomUser {
        val json = optJSONObject(key) ?: return RoomUser()
        return try { EngineBridge.gson.fromJson(json.toString(), RoomUser::class.java) } catch (e: Exception) { null } ?: RoomUser()
    }

    private fun JSONObject.parseRoomInfo(): RoomInfo {
        val json = optJSONObject("roomInfo") ?: return RoomInfo()
        return try { EngineBridge.gson.fromJson(json.toString(), RoomInfo::class.java) } catch (e: Exception) { null } ?: RoomInfo()
    }

    /**
     * Both registration calls accept null and pass it straight to the dispatcher, which decides
     * how to handle it.
     */
    override fun addRoomListener(listener: RoomListener?) = listenerDispatcher.addListener(listener)
    override fun removeRoomListener(listener: RoomListener?) = listenerDispatcher.removeListener(listener)

    override fun callExperimentalAPI(jsonStr: String, callback: ExperimentalAPICallback?) {
        // If the JSON cannot be parsed, or it has no string "api", the method returns without
        // invoking the callback.
        val map = EngineBridge.parseMap(jsonStr) ?: return
        val api = map["api"] as? String ?: return
        @Suppress("UNCHECKED_CAST")
        val params = map["params"] as? Map<String, Any?> ?: emptyMap()
        // The call is scoped to the joined room, or to an empty room ID when none is joined.
        val roomID = currentRoom.value?.roomID ?: ""
        EngineBridge.requestWithRoom(api, params, roomID, ExperimentalAPIResultHandler(callback))
    }

    override fun subscribeExperimentalEvent(event: String, callback: (String, String) -> Unit): EngineHandle {
        // The handle returned here is the token that unsubscribeExperimentalEvent expects.
        return EngineBridge.subscribe(event) { id, json -> callback(id, json) }
    }

    override fun unsubscribeExperimentalEvent(token: EngineHandle) {
        EngineBridge.unsubscribe(token)
    }

    override fun createAndJoinRoom(roomID: String, roomType: RoomType, options: CreateRoomOptions, completionHandler: CompletionHandler?) {
        // Stores for the room scene are activated before the request is sent, so they exist when
        // the engine starts reporting on that room ID.
        StoreFactory.shared.activateStoresForScene(roomID, SceneType.ROOM)
        val optionsDict = mapOf("roomName" to options.roomName, "password" to options.password,
            "isAllMicrophoneDisabled" to options.isAllMicrophoneDisabled, "isAllCameraDisabled" to options.isAllCameraDisabled,
            "isAllScreenShareDisabled" to options.isAllScreenShareDisabled, "isAllMessageDisabled" to options.isAllMessageDisabled)
        val params = mapOf("roomID" to roomID, "roomType" to roomType.value, "options" to optionsDict)
        // CreateRoomCallback receives the room ID explicitly because currentRoom is not yet set at
        // this point.
        EngineBridge.request("RoomModule.createAndJoinRoom", params, CreateRoomCallback(roomID, completionHandler), roomID)
    }

    override fun joinRoom(roomID: String, roomType: RoomType, password: String?, completionHandler: CompletionHandler?) {
        StoreFactory.shared.activateStoresForScene(roomID, SceneType.ROOM)
        // A null password is sent as an empty string.
        val params = mapOf("roomID" to roomID, "roomType" to roomType.value, "password" to (password ?: ""))
        EngineBridge.request("RoomModule.joinRoom", params, JoinRoomCallback(roomID, completionHandler), roomID)
    }

    override fun leaveRoom(completionHandler: CompletionHandler?) {
        // The room ID is captured at call time and handed to the callback, so the callback still
        // has it after currentRoom is cleared. With no joined room, the ID is empty.
        val roomID = currentRoom.value?.roomID ?: ""
        EngineBridge.requestWithRoom("RoomModule.leaveRoom", emptyMap<String, Any?>(), roomID, LeaveRoomCallback(roomID, completionHandler))
    }

    override fun endRoom(completionHandler: CompletionHandler?) {
        // Same capture as leaveRoom, so the callback knows which room was ended even after the
        // state changes.
        val roomID = currentRoom.value?.roomID ?: ""
        EngineBridge.requestWithRoom("RoomModule.endRoom", emptyMap<String, Any?>(), roomID, EndRoomCallback(roomID, completionHandler))
    }

    override fun updateRoomInfo(roomID: String, options: UpdateRoomOptions, modifyFlagList: List<UpdateRoomOptions.ModifyFlag>, completionHandler: CompletionHandler?) {
        val optionsDict = mapOf("roomName" to options.roomName, "password" to options.password)
        // Only the flags listed tell the engine which option fields to apply; both fields are
        // always sent.
        val params = mapOf("roomID" to roomID, "options" to optionsDict,
            "modifyFlagList" to modifyFlagList.map { it.value })
        EngineBridge.request("RoomModule.updateRoomInfo", params, completionHandler, roomID)
    }

    override fun callUserToRoom(roomID: String, userIDList: List<String>, timeout: Int, extensionInfo: String?, callback: CallUserToRoomCompletionHandler?) {
        val params = mapOf("roomID" to roomID, "userIDList" to userIDList, "timeout" to timeout,
            "extensionInfo" to (extensionInfo ?: ""))
        EngineBridge.requestWithRoom("RoomModule.callUserToRoom", params, roomID, CallUserToRoomHandler(callback))
    }

    override fun cancelCall(roomID: String, userIDList: List<String>, completionHandler: CompletionHandler?) {
        val params = mapOf("roomID" to roomID, "userIDList" to userIDList)
        EngineBridge.request("RoomModule.cancelCall", params, completionHandler, roomID)
    }

    override fun acceptCall(roomID: String, completionHandler: CompletionHandler?) {
        val params = mapOf("roomID" to roomID)
        EngineBridge.request("RoomModule.acceptCall", params, completionHandler, roomID)
    }

    override fun rejectCall(roomID: String, reason: CallRejectionReason, completionHandler: CompletionHandler?) {
        val params = mapOf("roomID" to roomID, "reason" to reason.value)
        EngineBridge.request("RoomModule.rejectCall", params, completionHandler, roomID)
    }

    override fun getPendingCalls(roomID: String, cursor: String?, completionHandler: ListResultCompletionHandler<RoomCall>?) {
        // A null cursor becomes an empty string, which is what the first page request sends.
        val params = mapOf("roomID" to roomID, "cursor" to (cursor ?: ""))
        EngineBridge.requestWithRoom("RoomModule.getPendingCalls", params, roomID, GetPendingCallsCallback(completionHandler))
    }

    override fun scheduleRoom(roomID: String, options: ScheduleRoomOptions, completionHandler: CompletionHandler?) {
        val optionsDict = mapOf("roomName" to options.roomName, "password" to options.password,
            "scheduleStartTime" to options.scheduleStartTime, "scheduleEndTime" to options.scheduleEndTime,
            "reminderSecondsBeforeStart" to options.reminderSecondsBeforeStart,
            "scheduleAttendees" to options.scheduleAttendees,
            "isAllMicrophoneDisabled" to options.isAllMicrophoneDisabled,
            "isAllCameraDisabled" to options.isAllCameraDisabled,
            "isAllScreenShareDisabled" to options.isAllScreenShareDisabled,
            "isAllMessageDisabled" to options.isAllMessageDisabled)
        // The target room ID travels only inside params, and the request itself carries an empty
        // room ID.
        val params = mapOf("roomID" to roomID, "options" to optionsDict)
        EngineBridge.request("RoomListModule.scheduleRoom", params, completionHandler, "")
    }

    override fun updateScheduledRoom(roomID: String, options: ScheduleRoomOptions, modifyFlagList: List<ScheduleRoomOptions.ModifyFlag>, completionHandler: CompletionHandler?) {
        val optionsDict = mapOf("roomName" to options.roomName, "password" to options.password,
            "scheduleStartTime" to options.scheduleStartTime, "scheduleEndTime" to options.scheduleEndTime,
            "reminderSecondsBeforeStart" to options.reminderSecondsBeforeStart,
            "scheduleAttendees" to options.scheduleAttendees,
            "isAllMicrophoneDisabled" to options.isAllMicrophoneDisabled,
            "isAllCameraDisabled" to options.isAllCameraDisabled,
            "isAllScreenShareDisabled" to options.isAllScreenShareDisabled,
            "isAllMessageDisabled" to options.isAllMessageDisabled)
        val params = mapOf("roomID" to roomID, "options" to optionsDict,
            "modifyFlagList" to modifyFlagList.map { it.value.toInt() })
        EngineBridge.request("RoomListModule.updateScheduledRoom", params, completionHandler, "")
    }

    override fun cancelScheduledRoom(roomID: String, completionHandler: CompletionHandler?) {
        val params = mapOf("roomID" to roomID)
        EngineBridge.request("RoomListModule.cancelScheduledRoom", params, completionHandler, "")
    }

    override fun getScheduledRoomList(cursor: String?, completionHandler: ListResultCompletionHandler<RoomInfo>?) {
        val params = mapOf("cursor" to (cursor ?: ""))
        // Results come back through the callback; the scheduledRooms flow changes only via
        // scheduledRoomList stateChanged pushes.
        EngineBridge.requestWithRoom("RoomListModule.getScheduledRoomList", params, "", GetScheduledRoomListCallback(completionHandler))
    }

    override fun getRoomInfo(roomID: String, completionHandler: GetRoomInfoCompletionHandler?) {
        val params = mapOf("roomID" to roomID)
        // Queried through the list module with an empty room ID, so it can look up rooms the user
        // has not joined.
        EngineBridge.requestWithRoom("RoomListModule.getRoomInfo", params, "", GetRoomInfoCallback(completionHandler))
    }

    override fun getScheduledAttendees(roomID: String, cursor: String?, completionHandler: ListResultCompletionHandler<RoomUser>?) {
        val params = mapOf("roomID" to roomID, "cursor" to (cursor ?: ""))
        EngineBridge.requestWithRoom("RoomListModule.getScheduledAttendees", params, "", GetScheduledAttendeesCallback(completionHandler))
    }

    override fun addScheduledAttendees(roomID: String, userIDList: List<String>, completionHandler: CompletionHandler?) {
        val params = mapOf("roomID" to roomID, "userIDList" to userIDList)
        EngineBridge.request("RoomListModule.addScheduledAttendees", params, completionHandler, "")
    }

    override fun removeScheduledAttendees(roomID: String, userIDList: List<String>, completionHandler: CompletionHandler?) {
        val params = mapOf("roomID" to roomID, "userIDList" to userIDList)
        EngineBridge.request("RoomListModule.removeScheduledAttendees", params, completionHandler, "")
    }

    override fun startRecording(options: StartRecordingOptions, completionHandler: CompletionHandler?) {
        // Sent through AiRequestHelper with an empty room ID, so the completion handler is driven
        // by that helper.
        AiRequestHelper.sendRequest(EngineBridge, "RoomModule.startRecording", completionHandler, "")
    }

    override fun stopRecording(completionHandler: CompletionHandler?) {
        // Stopping has the same request path as starting, differing only in the command name.
        AiRequestHelper.sendRequest(EngineBridge, "RoomModule.stopRecording", completionHandler, "")
    }

    override fun reset() {
        // Sent with no completion handler. The local flows are not cleared here and change only if
        // the engine then pushes stateChanged updates.
        EngineBridge.send("RoomModule.reset", emptyMap<String, Any?>(), "")
    }
}
