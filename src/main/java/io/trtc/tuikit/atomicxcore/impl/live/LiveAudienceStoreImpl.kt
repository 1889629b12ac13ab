/*
 * Keeps one live room's audience, admin and message-banned lists in step with the engine reached
 * through EngineBridge. Commands go out as named engine API calls tagged with liveID. Engine
 * pushes arrive on two shared topics, and only messages whose id matches liveID are handled. Event
 * messages become LiveAudienceListener callbacks, while state-change messages rewrite four private
 * MutableStateFlows that callers see read-only through liveAudienceState. beforeEnterRoom
 * subscribes to both topics, onResult asks the engine to create the module, and onError destroys
 * it, unsubscribes, clears listeners and zeroes the state.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceState
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each instance is bound to a single liveID for its whole life, and that ID is both the target of
 * every invokeApi call and the filter on incoming messages.
 */
internal class LiveAudienceStoreImpl(private val liveID: String) : LiveAudienceStore(), ResultCallback {

    /**
     * The four writable flows below are written only by handleModuleStateChanged and onError.
     */
    private val audienceList = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    private val audienceCount = MutableStateFlow(0)
    private val adminList = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    private val messageBannedUserList = MutableStateFlow<List<LiveUserInfo>>(emptyList())

    /**
     * Wraps each flow with asStateFlow, so observers can read and collect the values but cannot
     * assign them.
     */
    override val liveAudienceState: LiveAudienceState = LiveAudienceState(
        audienceList = audienceList.asStateFlow(),
        audienceCount = audienceCount.asStateFlow(),
        adminList = adminList.asStateFlow(),
        messageBannedUserList = messageBannedUserList.asStateFlow()
    )

    private val listeners = ListenerDispatcher<LiveAudienceListener>()

    /**
     * Non-null while subscribed. beforeEnterRoom checks these handles so that repeated calls do
     * not register duplicate subscriptions, and onError unsubscribes and nulls them.
     */
    private var eventHandle: EngineHandle? = null
    private var stateChangedHandle: EngineHandle? = null

    override fun fetchAudienceList(handler: CompletionHandler?) {
        // Sends an empty parameter map. The fetched list is not returned here and is expected back
        // through the stateChanged topic, while handler only receives the call's completion.
        EngineBridge.invokeApi(
            "LiveAudienceModule.fetchAudienceList", emptyMap<String, Any>(), handler, liveID
        )
    }

    override fun kickUserOutOfRoom(userID: String?, handler: CompletionHandler?) {
        // A null userID is sent as an empty string rather than being omitted, so the engine always
        // receives a userID key. The same rule applies in the three commands below.
        val params = mapOf<String, Any?>("userID" to (userID ?: ""))
        EngineBridge.invokeApi(
            "LiveAudienceModule.kickUserOutOfRoom", params, handler, liveID
        )
    }

    override fun setAdministrator(userID: String?, handler: CompletionHandler?) {
        val params = mapOf<String, Any?>("userID" to (userID ?: ""))
        EngineBridge.invokeApi(
            "LiveAudienceModule.setAdministrator", params, handler, liveID
        )
    }

    override fun revokeAdministrator(userID: String?, handler: CompletionHandler?) {
        val params = mapOf<String, Any?>("userID" to (userID ?: ""))
        EngineBridge.invokeApi(
            "LiveAudienceModule.revokeAdministrator", params, handler, liveID
        )
    }

    override fun disableSendMessage(
        userID: String?,
        isDisable: Boolean,
        handler: CompletionHandler?
    ) {
        val params = mapOf<String, Any?>(
            "userID" to (userID ?: ""),
            "isDisable" to isDisable
        )
        EngineBridge.invokeApi(
            "LiveAudienceModule.disableSendMessage", params, handler, liveID
        )
    }

    override fun addLiveAudienceListener(listener: LiveAudienceListener) {
        listeners.addListener(listener)
    }

    override fun removeLiveAudienceListener(listener: LiveAudienceListener) {
        listeners.removeListener(listener)
    }

    override fun beforeEnterRoom(roomID: String) {
        // Returns early if either handle is already set. Without this check, every event would be
        // delivered twice after a second call.
        if (eventHandle != null || stateChangedHandle != null) return
        // The topic is shared by every store, so the callback's id is compared with liveID in the
        // handler.
        eventHandle = EngineBridge.subscribe("LiveAudienceModule.event") { id, data ->
            handleModuleEvent(id, data)
        }
        stateChangedHandle = EngineBridge.subscribe("LiveAudienceModule.stateChanged") { id, data ->
            handleModuleStateChanged(id, data)
        }
    }

    /**
     * Teardown tells the engine to destroy the module for this store's liveID. It
     * then drops both subscriptions and all listeners and resets every exposed state to empty or
     * zero, so observers do not keep showing stale room data.
     */
    override fun onError(roomID: String) {
        EngineBridge.invokeApi(
            "LiveAudienceModule.destroyModule", null, null, liveID
        )
        eventHandle?.let { EngineBridge.unsubscribe(it) }
        eventHandle = null
        stateChangedHandle?.let { EngineBridge.unsubscribe(it) }
        stateChangedHandle = null
        listeners.clear()
        audienceList.value = emptyList()
        audienceCount.value = 0
        adminList.value = emptyList()
        messageBannedUserList.value = emptyList()
    }

    /**
     * Runs when the engine reports a result to this ResultCallback. The info argument is ignored,
     * and the call only requests creation of the module for liveID.
     */
    override fun onResult(info: Any) {
        EngineBridge.invokeApi(
            "LiveAudienceModule.createModule", emptyMap<String, Any?>(), null, liveID
        )
    }

    private fun handleModuleEvent(id: String, eventJson: String) {
        // Drops messages for other rooms, payloads that do not parse into a map, and maps without
        // a string "type".
        if (id != liveID) return
        val map = EngineBridge.parseMap(eventJson) ?: return
        val type = map["type"] as? String ?: return
        // Unrecognised type values fall through this when without any effect.
        when (type) {
            "onAudienceJoined" -> {
                // The payload key depends on the role: "audience", "admin" or "owner". A missing
                // or non-map value is passed on to the converter as null.
                val userInfo = LiveUserInfoConverter.toLiveUserInfo(map["audience"] as? Map<String, Any?>)
                listeners.notify { onAudienceJoined(userInfo) }
            }
            "onAudienceLeft" -> {
                val userInfo = LiveUserInfoConverter.toLiveUserInfo(map["audience"] as? Map<String, Any?>)
                listeners.notify { onAudienceLeft(userInfo) }
            }
            "onAdminLeft" -> {
                val adminUserInfo = LiveUserInfoConverter.toLiveUserInfo(map["admin"] as? Map<String, Any?>)
                listeners.notify { onAdminLeft(adminUserInfo) }
            }
            "onOwnerLeft" -> {
                val ownerUserInfo = LiveUserInfoConverter.toLiveUserInfo(map["owner"] as? Map<String, Any?>)
                listeners.notify { onOwnerLeft(ownerUserInfo) }
            }
            "onOwnerJoined" -> {
                val ownerUserInfo = LiveUserInfoConverter.toLiveUserInfo(map["owner"] as? Map<String, Any?>)
                listeners.notify { onOwnerJoined(ownerUserInfo) }
            }
            "onAdminJoined" -> {
                val adminUserInfo = LiveUserInfoConverter.toLiveUserInfo(map["admin"] as? Map<String, Any?>)
                listeners.notify { onAdminJoined(adminUserInfo) }
            }
            "onAudienceMessageDisabled" -> {
                val audienceUserInfo = LiveUserInfoConverter.toLiveUserInfo(map["audience"] as? Map<String, Any?>)
                // A missing or non-boolean isDisable is treated as false.
                val isDisable = map["isDisable"] as? Boolean ?: false
                listeners.notify { onAudienceMessageDisabled(audienceUserInfo, isDisable) }
            }
        }
    }

    private fun handleModuleStateChanged(id: String, stateJson: String) {
        if (id != liveID) return
        val map = EngineBridge.parseMap(stateJson) ?: return
        val property = map["property"] as? String ?: return
        // If listModifyType is absent or not a number, the raw value 1 is passed to
        // ListModifyType.fromValue.
        val listModifyTypeRawValue = (map["listModifyType"] as? Number)?.toInt() ?: 1

        when (property) {
            "audienceCount" -> {
                // A missing count sets the flow to 0 instead of leaving the previous value in
                // place.
                val count = (map["audienceCount"] as? Number)?.toInt() ?: 0
                audienceCount.value = count
            }
            "audienceList" -> {
                val newAudienceList = parseUserList(map["audienceList"])
                // Each list update merges with the current flow value, keyed on userID, so the
                // kind of change the engine reports decides whether entries are appended, updated,
                // removed or fully replaced.
                audienceList.value = mergeList(audienceList.value, listModifyTypeRawValue, newAudienceList) { it.userID }
            }
            "adminList" -> {
                val newAdminList = parseUserList(map["adminList"])
                adminList.value = mergeList(adminList.value, listModifyTypeRawValue, newAdminList) { it.userID }
            }
            "messageBannedUserList" -> {
                val newMessageBannedUserListMap = parseUserList(map["messageBannedUserList"])
                messageBannedUserList.value = mergeList(messageBannedUserList.value, listModifyTypeRawValue, newMessageBannedUserListMap) { it.userID }
            }
        }
    }

    // Applies an incremental list update, matching entries by the key from keyOf.
    private fun <T> mergeList(current: List<T>, typeRawValue: Int, incoming: List<T>, keyOf: (T) -> String): List<T> {
        return when (ListModifyType.fromValue(typeRawValue)) {
            // Existing keys keep their original position but take the incoming object, and new
            // keys are appended at the end. For example, current [a, b] with incoming [b', c]
            // gives [a, b', c]. A duplicate key inside incoming keeps the last entry.
            ListModifyType.ADD -> {
                val merged = LinkedHashMap<String, T>()
                for (old in current) {
                    merged[keyOf(old)] = old
                }
                for (new in incoming) {
                    merged[keyOf(new)] = new
                }
                merged.values.toList()
            }
            // Only entries already present are updated. For example, current [a, b] with incoming
            // [b', c] gives [a, b'], and c is dropped.
            ListModifyType.REPLACE -> {
                val incomingMap = incoming.associateBy { keyOf(it) }
                current.map { incomingMap[keyOf(it)] ?: it }
            }
            ListModifyType.REMOVE -> {
                // Removal matches on the key alone, so the other fields of the incoming entries
                // are ignored.
                val removeIds = incoming.map { keyOf(it) }.toSet()
                current.filter { keyOf(it) !in removeIds }
            }
            // Replaces the whole list with incoming, even when incoming is empty.
            ListModifyType.FULL -> incoming
            ListModifyType.NONE -> current
        }
    }

    private fun parseUserList(value: Any?): List<LiveUserInfo> {
        // A value that is not a list, including null, is read as an empty list. Under FULL that
        // clears the flow, and under the other modes it changes nothing.
        if (value !is List<*>) {
            return emptyList()
        }
        // mapNotNull discards elements for which the converter returns null, so malformed entries
        // are skipped while the rest of the list is kept.
        return value.mapNotNull { element ->
            LiveUserInfoConverter.toLiveUserInfo(element as? Map<String, Any?>)
        }
    }
}
