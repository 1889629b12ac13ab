/*
 * Keeps the state of one process-wide call singleton and relays call commands to a native engine
 * through EngineBridge, which takes a method name, a parameter map and a completion or callback.
 * Outgoing requests such as calls and invite are built as nested maps with defaults filled in,
 * while accept, reject and hangup pass only the command name. Engine data comes back through two
 * subscriptions made in init. State snapshots are parsed into the MutableStateFlows that back
 * observerState, and call events are fanned out to registered CallListeners. Recent-call history
 * is fetched on demand into its own flow, and a successful delete trims that flow locally.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import gson.EngineHandle
import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ExperimentalAPICallback
import io.trtc.tuikit.atomicxcore.api.call.CallDirection
import io.trtc.tuikit.atomicxcore.api.call.CallEndReason
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallListener
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParams
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallState
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.SceneType
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Call Store implementation (Android)
 */
class CallStoreImpl private constructor() : CallStore() {

    /**
     * The private constructor makes shared the only instance, so the subscriptions and the
     * createModule request in init are issued once.
     */
    companion object {
        val shared: CallStoreImpl = CallStoreImpl()
    }

    // MARK: - State Flows

    private val callInfo = MutableStateFlow(CallInfo())
    /**
     * Holds the recent calls as last returned by queryRecentCalls; the LinkedHashSet keeps engine
     * order and drops entries that are equal as CallInfo.
     */
    private val recentCalls = MutableStateFlow<LinkedHashSet<CallInfo>>(LinkedHashSet())
    private val cursor = MutableStateFlow("")
    private val selfInfo = MutableStateFlow(CallParticipantInfo())
    private val participants = MutableStateFlow<LinkedHashSet<CallParticipantInfo>>(LinkedHashSet())
    /**
     * Keyed by user ID; each state update replaces the whole map instead of merging into it.
     */
    private val speakerVolumes = MutableStateFlow<Map<String, Int>>(mutableMapOf())
    private val networkQualities = MutableStateFlow<Map<String, NetworkQuality>>(mutableMapOf())

    // MARK: - Internal

    private val listeners = ListenerDispatcher<CallListener>()
    /**
     * Assigned once in init from the flows above, so observers read the same flow objects this
     * class writes.
     */
    private val state: CallState

    init {
        state = CallState(
            callInfo = callInfo,
            recentCalls = recentCalls,
            cursor = cursor,
            selfInfo = selfInfo,
            allParticipants = participants,
            speakerVolumes = speakerVolumes,
            networkQualities = networkQualities
        )

        // The handlers are registered before the createModule request below is sent.
        registerEventHandlers()

        // Create the call module on the engine side
        AiRequestHelper.sendRequest(EngineBridge.Companion, "CallModule.createModule", null, "")
    }

    // MARK: - Observable State

    override val observerState: CallState
        get() = state

    // MARK: - Methods

    override fun calls(
        participantIds: List<String>,
        mediaType: CallMediaType,
        params: CallParams?,
        completion: CompletionHandler?
    ) {
        // A missing params object or missing fields fall back to defaults: empty strings, timeout
        // 30, not ephemeral and cloudRecordPolicy 0, with offline push text resolved from the
        // login user and locale. For example, params = null gives roomId "", timeout 30 and the
        // caller's nickname as the push title.
        val paramsMap = mapOf(
            "roomId" to (params?.roomId ?: ""),
            "timeout" to (params?.timeout ?: 30),
            "userData" to (params?.userData ?: ""),
            "chatGroupId" to (params?.chatGroupId ?: ""),
            "isEphemeralCall" to (params?.isEphemeralCall ?: false),
            "cloudRecordPolicy" to (params?.cloudRecordPolicy?.value ?: 0),
            "offlinePushTitle" to resolveOfflinePushTitle(params),
            "offlinePushDesc" to resolveOfflinePushDescription(params)
        )

        // mediaType is sent as its numeric value, and the nested params map goes under "params".
        val engineParams = mapOf(
            "participantIds" to participantIds,
            "mediaType" to mediaType.value,
            "params" to paramsMap
        )

        // The completion goes straight to the bridge; no local flow is changed here.
        EngineBridge.invokeWithHandler("CallModule.calls", engineParams, completion, "")
    }

    override fun invite(
        participantIds: List<String>,
        params: CallParams?,
        completion: CompletionHandler?
    ) {
        // Uses the same defaults as calls; the map is duplicated, so a new field must be added in
        // both places.
        val paramsMap = mapOf(
            "roomId" to (params?.roomId ?: ""),
            "timeout" to (params?.timeout ?: 30),
            "userData" to (params?.userData ?: ""),
            "chatGroupId" to (params?.chatGroupId ?: ""),
            "isEphemeralCall" to (params?.isEphemeralCall ?: false),
            "cloudRecordPolicy" to (params?.cloudRecordPolicy?.value ?: 0),
            "offlinePushTitle" to resolveOfflinePushTitle(params),
            "offlinePushDesc" to resolveOfflinePushDescription(params)
        )

        // Unlike calls, no mediaType is sent.
        val engineParams = mapOf(
            "participantIds" to participantIds,
            "params" to paramsMap
        )

        EngineBridge.invokeWithHandler("CallModule.invite", engineParams, completion, "")
    }

    override fun join(callId: String, completion: CompletionHandler?) {
        // Stores for the CALL scene are activated under callId before the join request goes out,
        // the same step handleCallEvent takes for received and started events.
        StoreFactory.shared.activateStoresForScene(callId, SceneType.CALL)

        val params = mapOf("callId" to callId)
        EngineBridge.invokeWithHandler("CallModule.join", params, completion, "")
    }

    override fun accept(completion: CompletionHandler?) {
        // Only the command name and the completion are passed; no call ID is sent.
        AiRequestHelper.sendRequest(EngineBridge.Companion, "CallModule.accept", completion, "")
    }

    override fun reject(completion: CompletionHandler?) {
        AiRequestHelper.sendRequest(EngineBridge.Companion, "CallModule.reject", completion, "")
    }

    override fun hangup(completion: CompletionHandler?) {
        AiRequestHelper.sendRequest(EngineBridge.Companion, "CallModule.hangup", completion, "")
    }

    override fun queryRecentCalls(cursor: String, count: Int, completion: CompletionHandler?) {
        // The cursor string is parsed as an integer and sent as resultType, so an empty or
        // non-numeric cursor gives 0. For example, "2" gives 2 and "abc" gives 0.
        val resultType = if (cursor.isNotEmpty()) cursor.toIntOrNull() ?: 0 else 0
        val params = mapOf("resultType" to resultType, "count" to count)
        EngineBridge.invokeWithCallback("CallModule.queryRecentCalls", params, "") { resultCode, resultMessage, data ->
            if (resultCode == 0) {
                // The parsed list replaces recentCalls wholesale, so each query overwrites earlier
                // results instead of appending to them.
                val callInfoList = parseCallInfoList(data)
                recentCalls.value = LinkedHashSet(callInfoList)
                completion?.onSuccess()
            } else {
                // On failure recentCalls is left untouched.
                completion?.onFailure(resultCode, resultMessage)
            }
        }
    }

    override fun deleteRecentCalls(callIdList: List<String>, completion: CompletionHandler?) {
        val params = mapOf("callIdList" to callIdList)
        EngineBridge.invokeWithCallback("CallModule.deleteRecentCalls", params, "") { resultCode, resultMessage, _ ->
            if (resultCode == 0) {
                // A copy is edited and then reassigned. Mutating the held set in place and
                // assigning it back would leave the value equal to the old one, so collectors
                // would not be notified.
                val current = LinkedHashSet(recentCalls.value)
                // IDs that are not in the current set are ignored, and repeated IDs in callIdList
                // do no harm.
                current.removeAll { it.callId in callIdList }
                recentCalls.value = current
                completion?.onSuccess()
            } else {
                completion?.onFailure(resultCode, resultMessage)
            }
        }
    }

    override fun addListener(listener: CallListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: CallListener) {
        listeners.remove(listener)
    }

    // MARK: - Experimental API

    override fun callExperimentalAPI(jsonStr: String) {
        val params = mapOf("jsonStr" to jsonStr)
        EngineBridge.invokeAsync("CallModule.callExperimentalAPI", params, "")
    }

    override fun callExperimentalAPI(jsonStr: String, callback: ExperimentalAPICallback?) {
        // Malformed JSON or a missing string "api" returns silently, and callback is never
        // invoked. For example, {"api":"X.y","params":{...}} invokes method X.y with that params
        // map.
        val parsedMap = EngineBridge.fromJsonMap(jsonStr) ?: return
        val api = parsedMap["api"] as? String ?: return
        // An absent or non-object params value becomes an empty map.
        val params = parsedMap["params"] as? Map<String, Any> ?: emptyMap()

        // Any engine method name can be invoked here, not only CallModule ones.
        EngineBridge.invokeWithCallback(api, params, "") { code, message, resultJson ->
            callback?.onResult(code, message, resultJson)
        }
    }

    override fun subscribeExperimentalEvent(event: String, callback: (String, String) -> Unit): EngineHandle {
        // The event name the caller passed is echoed back with each payload, and a null payload
        // arrives as an empty string. The returned handle is what unsubscribeExperimentalEvent
        // takes.
        return EngineBridge.subscribe(event) { _, jsonData ->
            callback(event, jsonData.orEmpty())
        }
    }

    override fun unsubscribeExperimentalEvent(token: EngineHandle) {
        EngineBridge.unsubscribe(token)
    }

    // MARK: - Private — Helpers

    private fun resolveOfflinePushTitle(params: CallParams?): String {
        // The order of preference is a non-empty title from params, then the login user's
        // non-empty nickname, then userID, then an empty string. For example, title "" with
        // nickname "n1" gives "n1".
        val title = params?.offlinePushTitle?.takeIf { it.isNotEmpty() }
        if (title != null) return title

        val userInfo = LoginStore.shared.loginState.loginUserInfo.value
        val nickname = userInfo?.nickname?.takeIf { it.isNotEmpty() }
        if (nickname != null) return nickname!!

        val userId = userInfo?.userID
        return userId ?: ""
    }

    private fun resolveOfflinePushDescription(params: CallParams?): String {
        val desc = params?.offlinePushDescription?.takeIf { it.isNotEmpty() }
        if (desc != null) return desc

        // Only the language code is checked, so every zh locale, whatever its region, gets the
        // Chinese text and every other language gets the English default.
        val language = Locale.getDefault().language
        return if (language == "zh") "您有新的来电" else "You have a new call."
    }

    // MARK: - Private — Event Handling

    private fun registerEventHandlers() {
        EngineBridge.subscribe("CallModule.stateChanged") { _, jsonData ->
            handleStateChanged(jsonData)
        }

        EngineBridge.subscribe("CallModule.event") { _, jsonData ->
            handleCallEvent(jsonData)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleStateChanged(jsonString: String) {
        // Unparseable JSON drops the whole update. Each key is optional, and only keys that are
        // present with the expected shape overwrite their flow, so a partial snapshot leaves the
        // other flows unchanged.
        val data = EngineBridge.fromJsonMap(jsonString) ?: return

        (data["callInfo"] as? Map<String, Any>)?.let { callMap ->
            callInfo.value = parseCallInfo(callMap)
        }

        (data["selfInfo"] as? Map<String, Any>)?.let { selfMap ->
            selfInfo.value = parseParticipantInfo(selfMap)
        }

        (data["allParticipants"] as? List<Any>)?.let { list ->
            val result = LinkedHashSet<CallParticipantInfo>()
            // Items that are not maps are skipped, and equal participants collapse into one entry
            // in the set.
            list.forEach { item ->
                (item as? Map<String, Any>)?.let { map ->
                    result.add(parseParticipantInfo(map))
                }
            }
            participants.value = result
        }

        (data["speakerVolumes"] as? Map<*, *>)?.let { volumesMap ->
            val result = mutableMapOf<String, Int>()
            // Entries with non-string keys or non-numeric values are dropped, and toInt truncates
            // fractional volumes, so 42.9 becomes 42.
            volumesMap.forEach { (key, value) ->
                val userId = key as? String ?: return@forEach
                (value as? Number)?.let { result[userId] = it.toInt() }
            }
            speakerVolumes.value = result
        }

        (data["networkQualities"] as? Map<*, *>)?.let { qualMap ->
            val result = mutableMapOf<String, NetworkQuality>()
            // The same filtering as for volumes applies here, and unknown quality codes become
            // NetworkQuality.UNKNOWN through toNetworkQuality.
            qualMap.forEach { (key, value) ->
                val userId = key as? String ?: return@forEach
                (value as? Number)?.let { result[userId] = toNetworkQuality(it.toInt()) }
            }
            networkQualities.value = result
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleCallEvent(jsonString: String) {
        val data = EngineBridge.fromJsonMap(jsonString) ?: return

        // Events without a string type are ignored. The other fields default to empty or 0, so one
        // missing field does not drop the event.
        val eventType = data["type"] as? String ?: return
        val callId = data["callId"] as? String ?: ""
        // A missing mediaType becomes 0, which toCallMediaType maps to Audio, and a missing reason
        // becomes 0 before toCallEndReason looks it up.
        val mediaType = toCallMediaType((data["mediaType"] as? Number)?.toInt() ?: 0)
        val userId = data["userId"] as? String ?: ""
        val reason = toCallEndReason((data["reason"] as? Number)?.toInt() ?: 0)
        val userData = data["userData"] as? String ?: ""

        when (eventType) {
            "onCallReceived" -> {
                // Activation happens before dispatch, so listeners run after the scene's stores
                // are activated.
                StoreFactory.shared.activateStoresForScene(callId, SceneType.CALL)
                listeners.dispatch { listener -> listener.onCallReceived(callId, mediaType, userData) }
            }
            "onCallStarted" -> {
                StoreFactory.shared.activateStoresForScene(callId, SceneType.CALL)
                listeners.dispatch { listener -> listener.onCallStarted(callId, mediaType) }
            }
            "onCallEnded" -> {
                // The room is released before listeners are told the call ended. Event types other
                // than these three fall through the when and are ignored.
                StoreFactory.shared.releaseRoom(callId)
                listeners.dispatch { listener -> listener.onCallEnded(callId, mediaType, reason, userId) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseCallInfo(map: Map<String, Any>): CallInfo {
        val id = map["callId"] as? String ?: ""

        // roomId arrives as a nested object, and only its strRoomId string is used; a missing or
        // non-string value gives "".
        val roomIdMap = map["roomId"] as? Map<String, Any>
        val strRoomId = roomIdMap?.get("strRoomId") as? String ?: ""

        val chatGroupId = map["groupId"] as? String ?: ""

        val inviterId = map["inviter"] as? String ?: ""

        val inviteeList = toStringSet(map["inviteeList"])

        val rawMediaType = (map["mediaType"] as? Number)?.toInt() ?: 0
        val mediaType = toCallMediaType(rawMediaType)

        // startTime is stored as the timestamp and duration is taken as sent, unlike
        // parseRecentCall, which derives duration from the two times.
        val duration = (map["duration"] as? Number)?.toLong() ?: 0L
        val timestamp = (map["startTime"] as? Number)?.toLong() ?: 0L

        return CallInfo(
            callId = id,
            roomId = strRoomId,
            inviterId = inviterId,
            inviteeIds = inviteeList,
            chatGroupId = chatGroupId,
            mediaType = mediaType,
            timestamp = timestamp,
            duration = duration
        )
    }

    private fun toStringSet(value: Any?): LinkedHashSet<String> {
        // Input that is not a list gives an empty set. Non-string elements are dropped and
        // duplicates collapse, keeping first-seen order.
        val list = (value as? List<Any>) ?: return LinkedHashSet()
        return LinkedHashSet(list.mapNotNull { it as? String })
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseParticipantInfo(map: Map<String, Any>): CallParticipantInfo {
        val id = map["id"] as? String ?: ""
        val name = (map["name"] as? String).orEmpty()
        val avatar = map["avatarUrl"] as? String ?: ""
        // Unknown status codes fall back to None. isCameraOpened feeds isVideoAvailable and
        // isMicrophoneOpened feeds isAudioAvailable.
        val status = toParticipantStatus((map["status"] as? Number)?.toInt() ?: 0)
        val camera = map["isCameraOpened"] as? Boolean ?: false
        val mic = map["isMicrophoneOpened"] as? Boolean ?: false

        return CallParticipantInfo(
            id = id,
            name = name,
            avatarURL = avatar,
            status = status,
            isAudioAvailable = mic,
            isVideoAvailable = camera
        )
    }

    private fun parseCallInfoList(jsonStr: String?): List<CallInfo> {
        // Null or empty data yields an empty list, which queryRecentCalls still stores, clearing
        // recentCalls.
        if (jsonStr.isNullOrEmpty()) return emptyList()
        val typeToken = object : TypeToken<List<Map<String, Any>>>() {}
        val list = EngineBridge.fromJsonList(jsonStr, typeToken) ?: return emptyList()
        return list.map { parseRecentCall(it as Map<String, Any>) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseRecentCall(map: Map<String, Any>): CallInfo {
        // Engine returns snake_case keys for recent calls
        val inviteeListStr = map["invitee_list"] as? String
        // invitee_list is itself a JSON-encoded string array inside the record, so it is decoded a
        // second time.
        val inviteeIds = if (!inviteeListStr.isNullOrEmpty()) {
            val typeToken = object : TypeToken<List<String>>() {}
            EngineBridge.fromJsonList(inviteeListStr, typeToken) ?: emptyList()
        } else emptyList()

        // For example, start 1000 and end 61500 give (61500 - 1000) / 1000 = 60 seconds, while a
        // missing, zero or reversed pair gives 0.
        val startTime = (map["start_time"] as? Number)?.toLong() ?: 0L
        val endTime = (map["end_time"] as? Number)?.toLong() ?: 0L
        // Duration in seconds from the millisecond start/end times
        val duration = if (endTime > 0 && startTime > 0 && endTime > startTime) (endTime - startTime) / 1000 else 0L

        // room_id may arrive as a string or as a number; a number is converted with its string
        // form, and anything else gives "".
        val roomId = map["room_id"] as? String
            ?: (map["room_id"] as? Number)?.let { "$it" }
            ?: ""

        // call_result is matched against the CallDirection values, and no match gives Unknown.
        val callResult = (map["call_result"] as? Number)?.toInt() ?: 0
        val callRole = CallDirection.values().firstOrNull { it.value == callResult } ?: CallDirection.Unknown

        // Unlike toCallMediaType, a missing or unrecognized media_type here leaves mediaType null
        // instead of defaulting to Audio.
        val rawMediaType = (map["media_type"] as? Number)?.toInt()
        val mediaType = rawMediaType?.let { mt ->
            when (mt) {
                CallMediaType.Audio.value -> CallMediaType.Audio
                CallMediaType.Video.value -> CallMediaType.Video
                else -> null
            }
        }

        val callId = map["call_id"] as? String ?: ""
        val inviterId = map["inviter"] as? String ?: ""
        val chatGroupId = map["chat_group_id"] as? String ?: ""

        return CallInfo(
            callId = callId,
            roomId = roomId,
            inviterId = inviterId,
            inviteeIds = LinkedHashSet(inviteeIds),
            chatGroupId = chatGroupId,
            mediaType = mediaType,
            callRole = callRole,
            timestamp = startTime,
            duration = duration
        )
    }

    // Enum conversions

    private fun toCallMediaType(value: Int): CallMediaType {
        // Only 2 means Video; every other value, including the 0 used for a missing field, becomes
        // Audio.
        return if (value == 2) CallMediaType.Video else CallMediaType.Audio
    }

    private fun toCallEndReason(value: Int): CallEndReason {
        // Scans the enum values for a matching code and falls back to Unknown when none matches,
        // as the two lookups below do with their own fallbacks.
        return CallEndReason.values().firstOrNull { it.value == value } ?: CallEndReason.Unknown
    }

    private fun toParticipantStatus(value: Int): CallParticipantStatus {
        return CallParticipantStatus.values().firstOrNull { it.value == value } ?: CallParticipantStatus.None
    }

    private fun toNetworkQuality(value: Int): NetworkQuality {
        return NetworkQuality.values().firstOrNull { it.value == value } ?: NetworkQuality.UNKNOWN
    }
}
