/*
 * Keeps one room's participant state in private MutableStateFlows, exposed together through a
 * single RoomParticipantState, and forwards every user command to the native engine through
 * EngineBridge, tagged with this store's roomID. Engine pushes arrive through two listeners that
 * onMessage registers. "RoomModule.stateChanged" payloads rewrite the flows, and most list
 * properties are merged as deltas by applyListModify. "RoomModule.event" payloads are parsed and
 * fanned out to RoomParticipantListener instances through ListenerDispatcher. Both handlers drop
 * messages for other rooms and messages that are not valid JSON, and destroyModule unregisters
 * both listeners, so nothing updates again until onMessage runs again.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.device.NetworkInfo
import io.trtc.tuikit.atomicxcore.api.room.DeviceRequestInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantState
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStore
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.ai.ListIndexHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Bound to the roomID given at construction. Every engine call passes it as the routing argument,
 * and incoming engine messages are accepted only when their room id equals it.
 */
internal class RoomParticipantStoreImpl(private val roomID: String) : RoomParticipantStore(), ResultCallback {

    /**
     * Only the branches of onModuleStateChanged write these flows. Readers reach them through
     * participantState, which is built once from these same instances, so a new value assigned
     * here is what readers of the state observe.
     */
    private val participantList = MutableStateFlow(emptyList<RoomParticipant>())
    /**
     * Cursor flows start empty and are overwritten verbatim with the engine's string. A missing
     * cursor field resets them to the empty string.
     */
    private val participantListCursor = MutableStateFlow("")
    private val audienceList = MutableStateFlow(emptyList<RoomUser>())
    private val audienceListCursor = MutableStateFlow("")
    private val adminList = MutableStateFlow(emptyList<RoomUser>())
    private val messageDisabledUserList = MutableStateFlow(emptyList<RoomUser>())
    private val participantListWithVideo = MutableStateFlow(emptyList<RoomParticipant>())
    private val participantWithScreen = MutableStateFlow<RoomParticipant?>(null)
    private val pendingDeviceApplications = MutableStateFlow(emptyList<DeviceRequestInfo>())
    private val pendingDeviceInvitations = MutableStateFlow(emptyList<DeviceRequestInfo>())
    /**
     * Both maps are replaced wholesale on each update rather than merged. The value assigned later
     * comes from mutableMapOf, which keeps the engine's key order the same way the initial
     * LinkedHashMap does.
     */
    private val speakingUsers = MutableStateFlow<Map<String, Int>>(LinkedHashMap())
    private val networkQualities = MutableStateFlow<Map<String, NetworkInfo>>(LinkedHashMap())
    private val pendingParticipantList = MutableStateFlow(emptyList<RoomParticipant>())
    private val localParticipant = MutableStateFlow<RoomParticipant?>(null)
    private val participantState = RoomParticipantState(
        participantList = participantList,
        participantListCursor = participantListCursor,
        audienceList = audienceList,
        audienceListCursor = audienceListCursor,
        adminList = adminList,
        messageDisabledUserList = messageDisabledUserList,
        participantListWithVideo = participantListWithVideo,
        participantWithScreen = participantWithScreen,
        pendingDeviceApplications = pendingDeviceApplications,
        pendingDeviceInvitations = pendingDeviceInvitations,
        speakingUsers = speakingUsers,
        networkQualities = networkQualities,
        pendingParticipantList = pendingParticipantList,
        localParticipant = localParticipant
    )

    /**
     * Identity functions that applyListModify uses to match entries for dedupe, removal and
     * replacement. Participant and user lists match on userID, so two entries with the same userID
     * collapse into one on an ADD merge.
     */
    private val participantListKey = { item: RoomParticipant -> item.userID }
    private val audienceListKey = { item: RoomUser -> item.userID }
    private val adminListKey = { item: RoomUser -> item.userID }
    private val messageDisabledListKey = { item: RoomUser -> item.userID }
    private val participantWithVideoKey = { item: RoomParticipant -> item.userID }
    private val pendingParticipantKey = { item: RoomParticipant -> item.userID }
    /**
     * Device requests have no single id field here, so identity is the timestamp and sender joined
     * by an underscore. For example, timestamp 1700 from sender "u1" gives "1700_u1", and a later
     * request from "u1" at 1800 is kept as a separate entry.
     */
    private val pendingDeviceApplicationKey = { item: DeviceRequestInfo -> "${item.timestamp}_${item.senderUserID}" }
    private val pendingDeviceInvitationKey = { item: DeviceRequestInfo -> "${item.timestamp}_${item.senderUserID}" }

    /**
     * Handles returned by EngineBridge.addEventListener, needed later to unregister. Both are null
     * before onMessage and after destroyModule, and non-null while the store is listening.
     */
    private var enterRoomModuleEvent: EngineHandle? = null
    private var enterRoomStateChanged: EngineHandle? = null
    private val listenerDispatcher = ListenerDispatcher<RoomParticipantListener>()

    /**
     * Always returns the same RoomParticipantState instance, so collectors obtained before an
     * update keep seeing later values.
     */
    override val state: RoomParticipantState
        get() = participantState

    /**
     * The destroy request and the listener removal both use this store's own roomID field. Handles
     * are nulled after removal so that a later onMessage passes its guard and registers fresh
     * listeners, and clearing the dispatcher drops every RoomParticipantListener that was added.
     */
    override fun destroyModule(roomID: String) {
        AiRequestHelper.sendRequest(EngineBridge, "RoomModule.destroyModule", null, this.roomID)
        enterRoomModuleEvent?.let { EngineBridge.removeEventListener(it) }
        enterRoomModuleEvent = null
        enterRoomStateChanged?.let { EngineBridge.removeEventListener(it) }
        enterRoomStateChanged = null
        listenerDispatcher.clearListeners()
    }

    override fun createModule(info: Any) {
        // Sends an empty parameter map with no completion handler. The room is identified only by
        // the trailing roomID routing argument.
        EngineBridge.callWithHandler("RoomModule.createModule", emptyMap(), null, roomID)
    }

    // Registers the engine event listeners once, before entering the room.
    override fun onMessage(roomID: String) {
        // The guard checks both handles because they are always set and cleared together. Repeated
        // onMessage calls are therefore no-ops while registered, and room filtering happens inside
        // the handlers against the store's roomID, not the argument here.
        if (enterRoomModuleEvent == null && enterRoomStateChanged == null) {
            enterRoomModuleEvent = EngineBridge.addEventListener("RoomModule.event") { id, param -> onModuleEvent(id, param) }
            enterRoomStateChanged = EngineBridge.addEventListener("RoomModule.stateChanged") { id, param -> onModuleStateChanged(id, param) }
        }
    }

    override fun addRoomParticipantListener(listener: RoomParticipantListener?) {
        listenerDispatcher.addListener(listener)
    }

    override fun removeRoomParticipantListener(listener: RoomParticipantListener?) {
        listenerDispatcher.removeListener(listener)
    }

    // Merges an update into the current list according to the list modify type; items are matched by keyOf.
    private fun <T> applyListModify(current: List<T>, listModifyType: Int, updates: List<T>, keyOf: (T) -> String): List<T> {
        // Worked example with current [A1, B1] keyed by letter. ADD with updates [B2, C1] gives
        // [A1, B2, C1]: B keeps its original slot because reinserting an existing LinkedHashMap
        // key keeps its position. REMOVE with [B] gives [A1], and only keys matter. REPLACE with
        // [B2, C1] gives [A1, B2], since unknown keys such as C are ignored. FULL returns the
        // updates as sent, duplicates included. For ADD and REPLACE, a key repeated in updates
        // resolves to its last occurrence.
        val type = ListModifyType.fromValue(listModifyType)
        return when (type) {
            ListModifyType.FULL -> updates
            ListModifyType.ADD -> {
                val map = LinkedHashMap<String, T>()
                for (item in current) map[keyOf(item)] = item
                for (item in updates) map[keyOf(item)] = item
                map.values.toList()
            }
            ListModifyType.REMOVE -> {
                val removeKeys = updates.map(keyOf).toSet()
                current.filterNot { removeKeys.contains(keyOf(it)) }
            }
            ListModifyType.REPLACE -> {
                // The constructor argument is only the map's initial capacity, so it affects
                // allocation and not which entries end up replaced.
                val map = LinkedHashMap<String, T>(ListIndexHelper.clampIndex(updates, 10, 0x10))
                for (item in updates) map[keyOf(item)] = item
                current.map { map[keyOf(it)] ?: it }
            }
            ListModifyType.NONE -> current
        }
    }

    override fun acceptOpenDeviceInvitation(userID: String, device: DeviceType, handler: CompletionHandler?) {
        // Every command below follows this shape. It builds a map with roomID plus the call's
        // arguments, sends a DeviceType as its numeric value, and hands the optional handler to
        // callWithHandler, which reports the outcome. The argument order in the signature does not
        // matter because parameters are sent by name.
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "device" to device.value)
        EngineBridge.callWithHandler("RoomModule.acceptOpenDeviceInvitation", parameters, handler, roomID)
    }

    override fun approveOpenDeviceRequest(device: DeviceType, userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "device" to device.value, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.approveOpenDeviceRequest", parameters, handler, roomID)
    }

    override fun cancelOpenDeviceInvitation(userID: String, device: DeviceType, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "device" to device.value)
        EngineBridge.callWithHandler("RoomModule.cancelOpenDeviceInvitation", parameters, handler, roomID)
    }

    override fun cancelOpenDeviceRequest(device: DeviceType, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "device" to device.value)
        EngineBridge.callWithHandler("RoomModule.cancelOpenDeviceRequest", parameters, handler, roomID)
    }

    override fun closeParticipantDevice(userID: String, device: DeviceType, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "device" to device.value)
        EngineBridge.callWithHandler("RoomModule.closeParticipantDevice", parameters, handler, roomID)
    }

    override fun declineOpenDeviceInvitation(userID: String, device: DeviceType, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "device" to device.value)
        EngineBridge.callWithHandler("RoomModule.declineOpenDeviceInvitation", parameters, handler, roomID)
    }

    override fun demoteParticipantToAudience(userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.demoteParticipantToAudience", parameters, handler, roomID)
    }

    override fun disableAllDevices(device: DeviceType, disable: Boolean, handler: CompletionHandler?) {
        // disable is sent as a Boolean in the same map, so one engine method both disables and
        // re-enables the device for everyone.
        val parameters = mapOf("roomID" to roomID, "device" to device.value, "disable" to disable)
        EngineBridge.callWithHandler("RoomModule.disableAllDevices", parameters, handler, roomID)
    }

    override fun disableAllMessages(disable: Boolean, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "disable" to disable)
        EngineBridge.callWithHandler("RoomModule.disableAllMessages", parameters, handler, roomID)
    }

    override fun disableUserMessage(userID: String, disable: Boolean, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "disable" to disable)
        EngineBridge.callWithHandler("RoomModule.disableUserMessage", parameters, handler, roomID)
    }

    override fun getAudienceList(cursor: String?, handler: ListResultCompletionHandler<RoomUser>?) {
        // A null cursor is sent as the empty string. The result reaches the handler through the
        // adapter built by getAudienceListCallback, and the audience list flow itself changes only
        // when a stateChanged message arrives.
        val parameters = mapOf("roomID" to roomID, "cursor" to (cursor ?: ""))
        EngineBridge.callForList("RoomModule.getAudienceList", parameters, roomID, getAudienceListCallback(handler))
    }

    override fun getParticipantList(cursor: String?, handler: ListResultCompletionHandler<RoomParticipant>?) {
        val parameters = mapOf("roomID" to roomID, "cursor" to (cursor ?: ""))
        // Same cursor rule as getAudienceList. Paging state is mirrored separately in
        // participantListCursor, which is written only by engine stateChanged messages.
        EngineBridge.callForList("RoomModule.getParticipantList", parameters, roomID, getParticipantListCallback(handler))
    }

    override fun inviteToOpenDevice(userID: String, device: DeviceType, timeout: Int, handler: CompletionHandler?) {
        // timeout is forwarded unchanged as an Int, and nothing here validates its range or unit.
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "device" to device.value, "timeout" to timeout)
        EngineBridge.callWithHandler("RoomModule.inviteToOpenDevice", parameters, handler, roomID)
    }

    override fun kickUser(userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.kickUser", parameters, handler, roomID)
    }

    override fun muteMicrophone() {
        // Uses callWithoutHandler, so the caller gets no completion result, unlike
        // unmuteMicrophone, which reports through its handler.
        val parameters = mapOf("roomID" to roomID)
        EngineBridge.callWithoutHandler("RoomModule.muteMicrophone", parameters, roomID)
    }

    override fun promoteAudienceToParticipant(userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.promoteAudienceToParticipant", parameters, handler, roomID)
    }

    override fun rejectOpenDeviceRequest(device: DeviceType, userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "device" to device.value, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.rejectOpenDeviceRequest", parameters, handler, roomID)
    }

    override fun requestToOpenDevice(device: DeviceType, timeout: Int, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "device" to device.value, "timeout" to timeout)
        EngineBridge.callWithHandler("RoomModule.requestToOpenDevice", parameters, handler, roomID)
    }

    override fun revokeAdmin(userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.revokeAdmin", parameters, handler, roomID)
    }

    override fun searchUsers(keyword: String, handler: ListResultCompletionHandler<RoomUser>?) {
        // The keyword is sent as given, with no trimming or empty check, and results go through
        // the adapter from searchUsersCallback.
        val parameters = mapOf("roomID" to roomID, "keyword" to keyword)
        EngineBridge.callForList("RoomModule.searchUsers", parameters, roomID, searchUsersCallback(handler))
    }

    override fun setAdmin(userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.setAdmin", parameters, handler, roomID)
    }

    override fun transferOwner(userID: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID)
        EngineBridge.callWithHandler("RoomModule.transferOwner", parameters, handler, roomID)
    }

    override fun unmuteMicrophone(handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID)
        EngineBridge.callWithHandler("RoomModule.unmuteMicrophone", parameters, handler, roomID)
    }

    override fun updateParticipantMetaData(userID: String, metaData: HashMap<String, String>, handler: CompletionHandler?) {
        // The metadata map is nested inside the parameter map, and its serialization is left to
        // EngineBridge.
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "metaData" to metaData)
        EngineBridge.callWithHandler("RoomModule.updateParticipantMetaData", parameters, handler, roomID)
    }

    override fun updateParticipantNameCard(userID: String, nameCard: String, handler: CompletionHandler?) {
        val parameters = mapOf("roomID" to roomID, "userID" to userID, "nameCard" to nameCard)
        EngineBridge.callWithHandler("RoomModule.updateParticipantNameCard", parameters, handler, roomID)
    }

    private fun onModuleEvent(roomId: String, paramStr: String) {
        // Events for other rooms return at once, and a payload that does not parse as JSON is
        // silently dropped.
        if (roomId != roomID) return
        val root = try {
            JSONObject(paramStr)
        } catch (_: Exception) {
            return
        }
        // optString with a null fallback yields null when "type" is missing, which ends handling.
        // Type names no branch matches fall through to the empty else.
        val type = root.optString("type", null) ?: return

        when (type) {
            "onUserMessageDisabled" -> {
                // Missing fields fall back to "" or false rather than throwing. Parsing sits
                // inside the lambda given to notifyListeners, so it runs whenever the dispatcher
                // invokes that lambda.
                listenerDispatcher.notifyListeners { it.onUserMessageDisabled(root.optString("userID", ""), root.optBoolean("disable", false)) }
            }
            "onAllMessagesDisabled" -> {
                listenerDispatcher.notifyListeners { it.onAllMessagesDisabled(root.optBoolean("disable", false)) }
            }
            "onKickedFromRoom" -> {
                // Listeners are notified before the store is released, so they observe the kick
                // while this store still exists. The release uses the roomID from the payload, and
                // if that field is missing it receives the empty string.
                listenerDispatcher.notifyListeners { it.onKickedFromRoom(root.optString("roomID", ""), root.optString("reason", "")) }
                StoreFactory.shared.releaseRoom(root.optString("roomID", ""))
            }
            "onDeviceRequestReceived" -> {
                // parseDeviceRequest never returns null, so a missing "request" object reaches
                // listeners as a placeholder with timestamp 0 and empty strings.
                listenerDispatcher.notifyListeners { it.onDeviceRequestReceived(parseDeviceRequest(root.optJSONObject("request"))) }
            }
            "onDeviceRequestProcessed" -> {
                listenerDispatcher.notifyListeners { it.onDeviceRequestProcessed(parseDeviceRequest(root.optJSONObject("request")), parseRoomUser(root.optJSONObject("operator"))) }
            }
            "onDeviceRequestApproved" -> {
                listenerDispatcher.notifyListeners { it.onDeviceRequestApproved(parseDeviceRequest(root.optJSONObject("request")), parseRoomUser(root.optJSONObject("operator"))) }
            }
            "onDeviceRequestRejected" -> {
                listenerDispatcher.notifyListeners { it.onDeviceRequestRejected(parseDeviceRequest(root.optJSONObject("request")), parseRoomUser(root.optJSONObject("operator"))) }
            }
            "onDeviceRequestCancelled" -> {
                listenerDispatcher.notifyListeners { it.onDeviceRequestCancelled(parseDeviceRequest(root.optJSONObject("request"))) }
            }
            "onDeviceRequestTimeout" -> {
                listenerDispatcher.notifyListeners { it.onDeviceRequestTimeout(parseDeviceRequest(root.optJSONObject("request"))) }
            }
            "onDeviceInvitationReceived" -> {
                // Invitation events read the "invitation" key, while request events read
                // "request". Both are parsed by the same parseDeviceRequest.
                listenerDispatcher.notifyListeners { it.onDeviceInvitationReceived(parseDeviceRequest(root.optJSONObject("invitation"))) }
            }
            "onDeviceInvitationAccepted" -> {
                listenerDispatcher.notifyListeners { it.onDeviceInvitationAccepted(parseDeviceRequest(root.optJSONObject("invitation")), parseRoomUser(root.optJSONObject("operator"))) }
            }
            "onDeviceInvitationDeclined" -> {
                listenerDispatcher.notifyListeners { it.onDeviceInvitationDeclined(parseDeviceRequest(root.optJSONObject("invitation")), parseRoomUser(root.optJSONObject("operator"))) }
            }
            "onDeviceInvitationTimeout" -> {
                listenerDispatcher.notifyListeners { it.onDeviceInvitationTimeout(parseDeviceRequest(root.optJSONObject("invitation"))) }
            }
            "onDeviceInvitationCancelled" -> {
                listenerDispatcher.notifyListeners { it.onDeviceInvitationCancelled(parseDeviceRequest(root.optJSONObject("invitation"))) }
            }
            "onParticipantDeviceClosed" -> {
                listenerDispatcher.notifyListeners {
                    // optInt without a fallback returns 0 for a missing key, so a missing device
                    // resolves to whichever DeviceType has value 0, or to MICROPHONE when no value
                    // matches.
                    val device = DeviceType.values().firstOrNull { it.value == root.optInt("device") } ?: DeviceType.MICROPHONE
                    it.onParticipantDeviceClosed(device, parseRoomUser(root.optJSONObject("operator")))
                }
            }
            "onOwnerChanged" -> {
                // Owner fields default independently, so a missing side arrives as an empty
                // RoomUser.
                listenerDispatcher.notifyListeners { it.onOwnerChanged(parseRoomUser(root.optJSONObject("newOwner")), parseRoomUser(root.optJSONObject("oldOwner"))) }
            }
            "onParticipantJoined" -> {
                listenerDispatcher.notifyListeners { it.onParticipantJoined(parseRoomUser(root.optJSONObject("participant"))) }
            }
            "onParticipantLeft" -> {
                listenerDispatcher.notifyListeners { it.onParticipantLeft(parseRoomUser(root.optJSONObject("participant"))) }
            }
            "onAudiencePromotedToParticipant" -> {
                listenerDispatcher.notifyListeners { it.onAudiencePromotedToParticipant(parseRoomUser(root.optJSONObject("userInfo"))) }
            }
            "onParticipantDemotedToAudience" -> {
                listenerDispatcher.notifyListeners { it.onParticipantDemotedToAudience(parseRoomUser(root.optJSONObject("userInfo"))) }
            }
            "onAdminSet" -> {
                listenerDispatcher.notifyListeners { it.onAdminSet(parseRoomUser(root.optJSONObject("userInfo"))) }
            }
            "onAdminRevoked" -> {
                listenerDispatcher.notifyListeners { it.onAdminRevoked(parseRoomUser(root.optJSONObject("userInfo"))) }
            }
            "onAllDevicesDisabled" -> {
                // This branch uses DeviceType.parse with MICROPHONE's value as the missing-field
                // default, unlike the value lookup in onParticipantDeviceClosed.
                listenerDispatcher.notifyListeners { it.onAllDevicesDisabled(DeviceType.parse(root.optInt("device", DeviceType.MICROPHONE.value)), root.optBoolean("disable", false), root.optBoolean("disableForAdmin", false)) }
            }
            else -> {}
        }
    }

    private fun onModuleStateChanged(roomId: String, paramStr: String) {
        // Same room filter and parse guard as onModuleEvent. Each message updates exactly one
        // property, chosen by "property", and unknown properties are ignored.
        if (roomId != roomID) return
        val root = try {
            JSONObject(paramStr)
        } catch (_: Exception) {
            return
        }
        val property = root.optString("property", null) ?: return
        // Defaults to 1 when absent. Only the branches that call updateListState use this value,
        // and cursors, single participants and maps ignore it.
        val listModifyType = root.optInt("listModifyType", 1)

        when (property) {
            "participantListCursor" -> {
                participantListCursor.value = root.optString("participantListCursor", "")
            }
            "participantList" -> {
                // Each TypeToken is an anonymous subclass so that the generic element type
                // survives for EngineBridge.fromJson. The key function passed in must match the
                // element type of the flow.
                updateListState(root, "participantList", participantList, object : TypeToken<List<RoomParticipant>>() {}, listModifyType, participantListKey)
            }
            "audienceList" -> {
                updateListState(root, "audienceList", audienceList, object : TypeToken<List<RoomUser>>() {}, listModifyType, audienceListKey)
            }
            "audienceListCursor" -> {
                audienceListCursor.value = root.optString("audienceListCursor", "")
            }
            "adminList" -> {
                updateListState(root, "adminList", adminList, object : TypeToken<List<RoomUser>>() {}, listModifyType, adminListKey)
            }
            "messageDisabledUserList" -> {
                updateListState(root, "messageDisabledUserList", messageDisabledUserList, object : TypeToken<List<RoomUser>>() {}, listModifyType, messageDisabledListKey)
            }
            "participantListWithVideo" -> {
                updateListState(root, "participantListWithVideo", participantListWithVideo, object : TypeToken<List<RoomParticipant>>() {}, listModifyType, participantWithVideoKey)
            }
            "participantWithScreen" -> {
                // If the key is absent or not a JSON object, the flow becomes null, which clears
                // the current screen sharer.
                participantWithScreen.value = root.optJSONObject("participantWithScreen")?.let { EngineBridge.fromJson(it.toString(), object : TypeToken<RoomParticipant>() {}) }
            }
            "pendingDeviceApplications" -> {
                updateListState(root, "pendingDeviceApplications", pendingDeviceApplications, object : TypeToken<List<DeviceRequestInfo>>() {}, listModifyType, pendingDeviceApplicationKey)
            }
            "pendingDeviceInvitations" -> {
                updateListState(root, "pendingDeviceInvitations", pendingDeviceInvitations, object : TypeToken<List<DeviceRequestInfo>>() {}, listModifyType, pendingDeviceInvitationKey)
            }
            "speakingUsers" -> {
                // The map is rebuilt from scratch each time. A missing object yields an empty map,
                // and a value optInt cannot read as a number becomes 0. For example,
                // {"u1":80,"u2":"x"} gives {u1=80, u2=0}.
                val usersObj = root.optJSONObject("speakingUsers") ?: JSONObject()
                val usersMap = mutableMapOf<String, Int>()
                usersObj.keys().forEach { key -> usersMap[key] = usersObj.optInt(key, 0) }
                speakingUsers.value = usersMap
            }
            "networkQualities" -> {
                // Unlike speakingUsers, an entry whose value is not an object or fails to parse is
                // dropped instead of being given a default.
                val qualitiesObj = root.optJSONObject("networkQualities") ?: JSONObject()
                val qualitiesMap = mutableMapOf<String, NetworkInfo>()
                qualitiesObj.keys().forEach { key ->
                    val qObj = qualitiesObj.optJSONObject(key)
                    if (qObj != null) {
                        val parsed = EngineBridge.fromJson(qObj.toString(), object : TypeToken<NetworkInfo>() {})
                        if (parsed != null) qualitiesMap[key] = parsed
                    }
                }
                networkQualities.value = qualitiesMap
            }
            "pendingParticipantList" -> {
                updateListState(root, "pendingParticipantList", pendingParticipantList, object : TypeToken<List<RoomParticipant>>() {}, listModifyType, pendingParticipantKey)
            }
            "localParticipant" -> {
                // Same null-clearing rule as participantWithScreen: a missing or non-object value
                // sets localParticipant to null.
                localParticipant.value = root.optJSONObject("localParticipant")?.let { EngineBridge.fromJson(it.toString(), object : TypeToken<RoomParticipant>() {}) }
            }
            else -> {}
        }
    }

    /**
     * Reads the array under key, converts it with typeToken and merges it into the flow's current
     * value.
     */
    private fun <T> updateListState(
        root: JSONObject,
        key: String,
        stateFlow: MutableStateFlow<List<T>>,
        typeToken: TypeToken<List<T>>,
        listModifyType: Int,
        keyOf: (T) -> String
    ) {
        val jsonArray = root.optJSONArray(key)
        // A missing array or a failed parse yields an empty update list. Under FULL that empties
        // the flow, while ADD, REMOVE and REPLACE then leave it unchanged.
        val updates: List<T> = if (jsonArray != null) {
            EngineBridge.fromJson(jsonArray.toString(), typeToken) ?: emptyList()
        } else {
            emptyList()
        }
        // Reads the current value and assigns the merged result in a single step, and the result
        // is always a new list object.
        stateFlow.value = applyListModify(stateFlow.value, listModifyType, updates, keyOf)
    }

    private fun parseDeviceRequest(obj: JSONObject?): DeviceRequestInfo {
        // A null object yields a placeholder request with timestamp 0, empty strings and
        // MICROPHONE, so listener callbacks never receive null.
        if (obj == null) {
            return DeviceRequestInfo(0, "", "", "", "", "", DeviceType.MICROPHONE)
        }
        // Fields are read one by one with defaults instead of through fromJson, so a missing or
        // mistyped field degrades to its default and does not fail the whole request.
        val deviceVal = obj.optInt("device", DeviceType.MICROPHONE.value)
        return DeviceRequestInfo(
            timestamp = obj.optLong("timestamp", 0),
            senderUserID = obj.optString("senderUserID", ""),
            senderUserName = obj.optString("senderUserName", ""),
            senderNameCard = obj.optString("senderNameCard", ""),
            senderAvatarURL = obj.optString("senderAvatarURL", ""),
            content = obj.optString("content", ""),
            device = DeviceType.parse(deviceVal)
        )
    }

    private fun parseRoomUser(obj: JSONObject?): RoomUser {
        // A null object or a failed fromJson both produce a default RoomUser, so event callbacks
        // always get a non-null user.
        if (obj == null) {
            return RoomUser()
        }
        return EngineBridge.fromJson(obj.toString(), object : TypeToken<RoomUser>() {}) ?: RoomUser()
    }
}
