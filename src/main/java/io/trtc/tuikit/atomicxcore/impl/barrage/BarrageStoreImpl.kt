/*
 * Mirrors an engine-side barrage module for one live room, keyed by liveID, into Kotlin flows.
 * beforeEnterRoom registers two engine observers. Custom-message events go out through a shared
 * flow, and state changes update the message list and the send permission through state flows.
 * onResult asks the engine to create the module, and onError destroys it, drops both observers and
 * clears the list. Outgoing sends and local tips are turned into maps and forwarded to the engine
 * with this store's liveID.
 */
package io.trtc.tuikit.atomicxcore.impl.barrage

import bridge.ObserverHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.Barrage
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageState
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageType
import io.trtc.tuikit.atomicxcore.api.barrage.CustomMessageEvent
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import io.trtc.tuikit.atomicxcore.impl.live.LiveUserInfoConverter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

internal class BarrageStoreImpl(private val liveID: String) : BarrageStore(), ResultCallback {

    /**
     * Assigned once in init with read-only views of the two private state flows, so collectors
     * cannot write the list or the send flag.
     */
    override val barrageState: BarrageState

    override val customMessageEvent: SharedFlow<CustomMessageEvent>
        get() = customMessageFlow

    private val barrageListFlow = MutableStateFlow<List<Barrage>>(emptyList())
    private val allowSendMessageFlow = MutableStateFlow(true)

    /**
     * With no replay and DROP_OLDEST, tryEmit never suspends or fails: once 16 events wait for a
     * slow collector the oldest is discarded, and events emitted while nobody collects are lost.
     */
    private val customMessageChannel = MutableSharedFlow<CustomMessageEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val customMessageFlow: SharedFlow<CustomMessageEvent> = customMessageChannel.asSharedFlow()

    private var eventSubscription: ObserverHandle? = null
    private var stateSubscription: ObserverHandle? = null

    init {
        barrageState = BarrageState(
            messageList = barrageListFlow.asStateFlow(),
            allowSendMessage = allowSendMessageFlow.asStateFlow()
        )
    }

    override fun beforeEnterRoom(roomID: String) {
        // Requiring both handles to be null stops repeated calls from registering duplicate
        // observers; onError nulls both so a later call subscribes again.
        if (eventSubscription == null && stateSubscription == null) {
            // Subscribe to the barrage module's engine events and state changes
            eventSubscription = EngineBridge.addObserver("BarrageModule.event") { eventRoomID, eventJson ->
                handleEvent(eventRoomID, eventJson)
            }
            stateSubscription = EngineBridge.addObserver("BarrageModule.stateChanged") { stateRoomID, stateJson ->
                onModuleStateChanged(stateRoomID, stateJson)
            }
        }
    }

    /**
     * No completion handler is passed, so the outcome is not reported; barrageListFlow is not
     * touched here and only changes through onModuleStateChanged.
     */
    override fun appendLocalTip(message: Barrage) {
        val payload = mapOf("message" to barrageToMap(message))
        EngineBridge.callEngine("BarrageModule.appendLocalTip", payload, null, liveID)
    }

    /**
     * Teardown uses this store's liveID; the message list is cleared but
     * allowSendMessage keeps its last value.
     */
    override fun onError(roomID: String) {
        EngineBridge.callEngine("BarrageModule.destroyModule", emptyMap(), null, liveID)
        // Observers are removed after the destroy call, and each handle is nulled so
        // beforeEnterRoom's guard allows resubscribing.
        eventSubscription?.let { EngineBridge.removeObserver(it) }
        eventSubscription = null
        stateSubscription?.let { EngineBridge.removeObserver(it) }
        stateSubscription = null
        barrageListFlow.value = emptyList()
    }

    /**
     * The info argument is ignored; each call issues createModule for this liveID.
     */
    override fun onResult(info: Any) {
        val payload = emptyMap<String, Any?>()
        EngineBridge.callEngine("BarrageModule.createModule", payload, null, liveID)
    }

    /**
     * Null text becomes an empty string and a null extension map becomes an empty map, so the
     * engine always receives both keys.
     */
    override fun sendTextMessage(textContent: String?, extensionInfo: Map<String, String>?, handler: CompletionHandler?) {
        val payload = mapOf(
            "textContent" to (textContent ?: ""),
            "extensionInfo" to (extensionInfo ?: emptyMap())
        )
        EngineBridge.callEngine("BarrageModule.sendTextMessage", payload, handler, liveID)
    }

    override fun sendCustomMessage(businessID: String?, data: String?, handler: CompletionHandler?) {
        val payload = mapOf(
            "businessID" to (businessID ?: ""),
            "data" to (data ?: "")
        )
        EngineBridge.callEngine("BarrageModule.sendCustomMessage", payload, handler, liveID)
    }

    /**
     * For example, with the current sequences [1,2,3]: REMOVE with [2] gives [1,3]; ADD with [3,4]
     * gives [1,2,3,3,4], since there is no dedup; REPLACE with [2',5] gives [1,2',3], where 5 is
     * dropped and the current order is kept; FULL returns the modified list as is; NONE keeps the
     * current list.
     */
    private fun <T> applyModification(
        currentList: List<T>,
        listModifyTypeValue: Int,
        modifiedList: List<T>,
        keySelector: (T) -> String
    ): List<T> {
        return when (ListModifyType.fromValue(listModifyTypeValue)) {
            ListModifyType.REMOVE -> {
                val modifiedKeys = modifiedList.map(keySelector).toSet()
                currentList.filterNot { modifiedKeys.contains(keySelector(it)) }
            }
            ListModifyType.FULL -> modifiedList
            ListModifyType.ADD -> currentList + modifiedList
            ListModifyType.REPLACE -> {
                // associateBy keeps the last element for a repeated key, so duplicate sequences in
                // an update resolve to the later one.
                val modifiedMap = modifiedList.associateBy(keySelector)
                currentList.map { modifiedMap[keySelector(it)] ?: it }
            }
            ListModifyType.NONE -> currentList
        }
    }

    private fun handleEvent(eventRoomID: String, eventJson: String) {
        if (eventRoomID != liveID) {
            return
        }

        // Malformed JSON or a missing or non-string type drops the event silently.
        val eventMap = EngineBridge.jsonToMap(eventJson) ?: return
        val type = eventMap["type"] as? String ?: return

        // Only this event type is handled; all other types are ignored.
        if (type == "onCustomMessageReceived") {
            val barrage = mapToBarrage(eventMap["barrage"] as? Map<*, *>)
            customMessageChannel.tryEmit(CustomMessageEvent.CustomMessageReceived(barrage))
        }
    }

    private fun onModuleStateChanged(stateRoomID: String, stateJson: String) {
        if (stateRoomID != liveID) {
            return
        }

        val stateMap = EngineBridge.jsonToMap(stateJson) ?: return
        val property = stateMap["property"] as? String ?: return
        // A missing or non-numeric listModifyType falls back to the value 1 before
        // ListModifyType.fromValue resolves it.
        val listModifyTypeValue = (stateMap["listModifyType"] as? Number)?.toInt() ?: 1

        when (property) {
            "messageList" -> {
                val messageList = parseBarrageList(stateMap["messageList"])
                val currentList = barrageListFlow.value
                val updatedList = applyModification(
                    currentList,
                    listModifyTypeValue,
                    messageList,
                ) { it.sequence.toString() }
                barrageListFlow.value = updatedList
            }
            "allowSendMessage" -> {
                // A missing or non-boolean value turns sending back on.
                allowSendMessageFlow.value = stateMap["allowSendMessage"] as? Boolean ?: true
            }
        }
    }

    private fun parseBarrageList(raw: Any?): List<Barrage> {
        val list = raw as? List<*> ?: return emptyList()
        // Non-map entries become a default Barrage rather than being skipped, so the result has
        // the same length as the raw list.
        return list.map { mapToBarrage(it as? Map<*, *>) }
    }

    /**
     * The inverse of mapToBarrage: messageType is sent as its integer value and the sender goes
     * through LiveUserInfoConverter.
     */
    private fun barrageToMap(barrage: Barrage): Map<String, Any> {
        return mapOf(
            "liveID" to barrage.liveID,
            "sender" to LiveUserInfoConverter.toMap(barrage.sender),
            "sequence" to barrage.sequence,
            "timestampInSecond" to barrage.timestampInSecond,
            "messageType" to barrage.messageType.value,
            "textContent" to barrage.textContent,
            "extensionInfo" to barrage.extensionInfo,
            "businessID" to barrage.businessID,
            "data" to barrage.data
        )
    }

    private fun mapToBarrage(map: Map<*, *>?): Barrage {
        if (map == null) {
            return Barrage()
        }

        val messageTypeValue = (map["messageType"] as? Number)?.toInt() ?: BarrageType.TEXT.value
        // An unknown number, for example one matching no BarrageType value, falls back to TEXT, as
        // does a missing field.
        val messageType = BarrageType.entries.firstOrNull { it.value == messageTypeValue } ?: BarrageType.TEXT

        val extensionRaw = map["extensionInfo"] as? Map<String, String> ?: emptyMap()

        return Barrage(
            liveID = map["liveID"] as? String ?: "",
            sender = LiveUserInfoConverter.toLiveUserInfo(map["sender"] as? Map<*, *>),
            sequence = (map["sequence"] as? Number)?.toLong() ?: 0L,
            timestampInSecond = (map["timestampInSecond"] as? Number)?.toLong() ?: 0L,
            messageType = messageType,
            textContent = map["textContent"] as? String ?: "",
            extensionInfo = extensionRaw,
            businessID = map["businessID"] as? String ?: "",
            data = map["data"] as? String ?: ""
        )
    }
}
