/*
 * Holds the live-room list, its paging cursor and the current live room as state flows, and sends
 * live-room requests to the engine bridge by API name. Each request turns a LiveInfo into a flat
 * parameter map, calls the bridge with a target live ID, and maps the JSON reply back into
 * LiveInfo, statistics or metadata for the completion handler. Apart from reset, the request
 * methods never write the flows. The engine pushes stateChanged messages that are merged into
 * them, and module events become listener callbacks. Start and join activate the per-scene stores
 * before calling, then dispatch the returned info to those stores.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ExperimentalAPICallback
import io.trtc.tuikit.atomicxcore.api.live.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.live.LiveListListener
import io.trtc.tuikit.atomicxcore.api.live.LiveListState
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveStatisticsData
import io.trtc.tuikit.atomicxcore.api.live.LiveStatus
import io.trtc.tuikit.atomicxcore.api.live.MetaDataCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.TakeSeatMode
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.ai.ListIndexHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.SceneType
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The private constructor leaves the companion's shared instance as the only one built in this
 * class, so the bridge subscriptions in init are registered once per instance.
 */
class LiveListStoreImpl private constructor() : LiveListStore() {

    /**
     * The mutable flows stay private and callers see only the read-only views wrapped in
     * liveListState. In this class only handleStateChanged and reset assign them.
     */
    private val liveListFlow = MutableStateFlow<List<LiveInfo>>(emptyList())
    /**
     * Starts empty, and goes back to empty on reset or when a liveList state change carries no
     * string cursor.
     */
    private val liveListCursorFlow = MutableStateFlow("")
    /**
     * A default LiveInfo means no current room. leaveLive, endLive, the metadata calls and
     * callExperimentalAPI read its liveID at call time as their target.
     */
    private val currentLiveFlow = MutableStateFlow(LiveInfo())
    private val liveListState = LiveListState(
        liveList = liveListFlow.asStateFlow(),
        liveListCursor = liveListCursorFlow.asStateFlow(),
        currentLive = currentLiveFlow.asStateFlow()
    )
    /**
     * Collects LiveListListener instances. handleModuleEvent fans each recognised event out to
     * them.
     */
    private val listenerDispatcher = ListenerDispatcher<LiveListListener>()

    companion object {
        // Creating this instance runs init, so the three bridge subscriptions start when shared is
        // first touched.
        val shared = LiveListStoreImpl()

        /** Component framework in use. Defaults to [COMPONENT_CORE_VIEW]. */
        var componentFramework: Int = 26
        const val COMPONENT_CORE_VIEW = 26
    }

    init {
        // Room-scoped events pass on only when their id equals the current live's liveID, so
        // events for any other room are dropped. List-module events, subscribed next, are handled
        // whatever their id.
        EngineBridge.subscribe("LiveModule.event") { id, json ->
            if (id == currentLiveFlow.value.liveID) {
                handleModuleEvent(id, json)
            }
        }

        EngineBridge.subscribe("LiveListModule.event") { id, json ->
            handleModuleEvent(id, json)
        }

        // The only path that fills the list, cursor and current-live flows from engine data.
        EngineBridge.subscribe("LiveListModule.stateChanged") { id, json ->
            handleStateChanged(id, json)
        }
    }

    // ================================================================
    // MARK: - Public API
    // ================================================================

    override val liveState: LiveListState get() = liveListState

    override fun fetchLiveList(cursor: String?, count: Int, completion: CompletionHandler?) {
        // A null cursor is sent as an empty string, and count passes through as given. The
        // completion carries no list: liveListFlow changes only when a liveList stateChanged
        // message arrives.
        val params = mapOf("cursor" to (cursor ?: ""), "count" to count)
        EngineBridge.callApiWithCallback(
            "LiveListModule.fetchLiveList", params, completion, ""
        )
    }

    override fun startLive(liveInfo: LiveInfo, completion: LiveInfoCompletionHandler?) {
        val liveID = liveInfo.liveID
        // Scene stores are activated before the request goes out, so they are in place when the
        // reply is dispatched to them in the callback.
        StoreFactory.shared.activateStoresForScene(liveID, SceneType.LIVE)

        val params = mapOf("liveInfo" to toParamsMap(liveInfo))
        val cb: (Int, String, String?) -> Unit = {
                code, message, data ->
            if (code == 0) {
                // An empty or null reply still yields a LiveInfo, because mapToLiveInfo returns a
                // default LiveInfo for a null map.
                val map = if (!data.isNullOrEmpty()) EngineBridge.parseJson(data) else null
                val info = mapToLiveInfo(map)
                // Dispatch is keyed by the liveID the caller passed, not by the liveID parsed from
                // the reply.
                StoreFactory.shared.dispatchInfo(liveInfo.liveID, info)
                completion?.onSuccess(info)
            } else {
                completion?.onFailure(code, message)
            }
        }
        EngineBridge.callApi("LiveListModule.startLive", params, liveInfo.liveID, cb)
    }

    override fun joinLive(liveID: String?, completion: LiveInfoCompletionHandler?) {
        // A null liveID becomes an empty string, used both as the request parameter and as the
        // routing id for activation and dispatch.
        val id = liveID ?: ""
        StoreFactory.shared.activateStoresForScene(id, SceneType.LIVE)

        val params = mapOf("liveID" to id)
        val cb: (Int, String, String?) -> Unit = {
                code, message, data ->
            if (code == 0) {
                val map = if (!data.isNullOrEmpty()) EngineBridge.parseJson(data) else null
                val info = mapToLiveInfo(map)
                StoreFactory.shared.dispatchInfo(id, info)
                completion?.onSuccess(info)
            } else {
                completion?.onFailure(code, message)
            }
        }
        EngineBridge.callApi("LiveListModule.joinLive", params, id, cb)
    }

    override fun leaveLive(completion: CompletionHandler?) {
        // Reads currentLive at call time. This method does not clear that flow; only a currentLive
        // state change or reset does.
        val liveID = currentLiveFlow.value.liveID
        val cb: (Int, String, String?) -> Unit = { code, message, _ ->
            if (code == 0) {
                completion?.onSuccess()
            } else {
                completion?.onFailure(code, message)
            }
        }
        EngineBridge.callApi("LiveListModule.leaveLive", emptyMap(), liveID, cb)
    }

    override fun endLive(completion: StopLiveCompletionHandler?) {
        val liveID = currentLiveFlow.value.liveID
        val cb: (Int, String, String?) -> Unit = { code, message, data ->
            if (code == 0) {
                val map = if (!data.isNullOrEmpty()) EngineBridge.parseJson(data) else null
                // A missing or empty reply becomes an empty map, so every statistic comes out as
                // 0.
                completion?.onSuccess(mapToLiveStatistics(map ?: emptyMap()))
            } else {
                completion?.onFailure(code, message)
            }
        }
        EngineBridge.callApi("LiveListModule.endLive", emptyMap(), liveID, cb)
    }

    override fun updateLiveInfo(liveInfo: LiveInfo, modifyFlagList: List<LiveInfo.ModifyFlag>, completion: CompletionHandler?) {
        // Flags are combined with bitwise OR. For example, raw values 1 and 4 give 5, and listing
        // a flag twice changes nothing. An empty list sends 0.
        val modifyFlag = modifyFlagList.fold(0) { acc, f -> acc or f.rawValue }
        val params = mapOf("liveInfo" to toParamsMap(liveInfo), "modifyFlag" to modifyFlag)
        EngineBridge.callApiWithCallback("LiveModule.updateLiveInfo", params, completion, liveInfo.liveID)
    }

    override fun fetchLiveInfo(liveID: String, completion: LiveInfoCompletionHandler?) {
        val params = mapOf("liveID" to liveID)
        val cb: (Int, String, String?) -> Unit = { code, message, data ->
            if (code == 0) {
                val map = if (!data.isNullOrEmpty()) EngineBridge.parseJson(data) else null
                completion?.onSuccess(mapToLiveInfo(map))
            } else {
                completion?.onFailure(code, message)
            }
        }
        // The live ID travels only inside the parameters; the routing id is an empty string.
        EngineBridge.callApi("LiveListModule.fetchLiveInfo", params, "", cb)
    }

    override fun updateLiveMetaData(metaData: HashMap<String, String>, completion: CompletionHandler?) {
        val params = mapOf("metaData" to metaData)
        val liveID = currentLiveFlow.value.liveID
        EngineBridge.callApiWithCallback("LiveModule.updateLiveMetaData", params, completion, liveID)
    }

    override fun queryMetaData(keys: List<String>, completion: MetaDataCompletionHandler?) {
        val params = mapOf("keys" to keys)
        val liveID = currentLiveFlow.value.liveID
        val cb: (Int, String, String?) -> Unit = { code, message, data ->
            if (code == 0) {
                val map = if (!data.isNullOrEmpty()) EngineBridge.parseJson(data) else null
                val result = HashMap<String, String>()
                // Each value is stored as its toString form and null values become "". A null
                // parsed map gives an empty result, not a failure.
                map?.forEach { (key, value) -> result[key] = value?.toString() ?: "" }
                completion?.onSuccess(result)
            } else {
                completion?.onFailure(code, message)
            }
        }
        EngineBridge.callApi("LiveModule.queryMetaData", params, liveID, cb)
    }

    override fun reset() {
        // The engine reset request is sent first. The local flows are then set back to their
        // initial values right away, without waiting for any reply.
        AiRequestHelper.sendRequest(EngineBridge, "LiveListModule.reset", null, "")
        liveListFlow.value = emptyList()
        liveListCursorFlow.value = ""
        currentLiveFlow.value = LiveInfo()
    }

    // ================================================================
    // MARK: - Listeners & Experimental API
    // ================================================================

    override fun addLiveListListener(listener: LiveListListener) {
        listenerDispatcher.addListener(listener)
    }

    override fun removeLiveListListener(listener: LiveListListener) {
        listenerDispatcher.removeListener(listener)
    }

    override fun subscribeExperimentalEvent(event: String, callback: (name: String, param: String) -> Unit): EngineHandle {
        // The returned handle is what unsubscribeExperimentalEvent takes to stop these callbacks.
        val cb: (String, String) -> Unit = { name, param -> callback(name, param) }
        return EngineBridge.subscribe(event, cb)
    }

    override fun unsubscribeExperimentalEvent(token: EngineHandle) {
        EngineBridge.unsubscribe(token)
    }

    override fun callExperimentalAPI(jsonStr: String, callback: ExperimentalAPICallback?) {
        // Unparseable JSON or a missing string "api" returns without calling the callback. A
        // missing or non-map "params" is sent as an empty map.
        val parsed = EngineBridge.parseJson(jsonStr) ?: return
        val api = parsed["api"] as? String ?: return
        @Suppress("UNCHECKED_CAST")
        val params = parsed["params"] as? Map<String, Any?> ?: emptyMap()
        val liveID = currentLiveFlow.value.liveID
        // Neither code nor message reaches the callback. It receives the reply data, or an empty
        // string when there is none.
        val cb: (Int, String, String?) -> Unit = { _, _, data ->
            callback?.onResponse(data ?: "")
        }
        EngineBridge.callApi(api, params, liveID, cb)
    }

    // ================================================================
    // MARK: - Internal Helpers
    // ================================================================

    private fun getSeatLayoutIdAndCount(template: SeatLayoutTemplate): Pair<Int, Int> = when (template) {
        // The fixed video templates send -1 as the max seat count. Only Karaoke and AudioSalon
        // send their own seatCount.
        SeatLayoutTemplate.VideoDynamicGrid9Seats -> 600 to -1
        SeatLayoutTemplate.VideoDynamicFloat7Seats -> 601 to -1
        SeatLayoutTemplate.VideoLeftFocus9Seats -> 602 to -1
        SeatLayoutTemplate.VideoUniformGrid9Seats -> 603 to -1
        SeatLayoutTemplate.VideoFixedGrid9Seats -> 800 to -1
        SeatLayoutTemplate.VideoFixedFloat7Seats -> 801 to -1
        SeatLayoutTemplate.VideoLandscape4Seats -> 200 to -1
        SeatLayoutTemplate.VideoLandscape10Seats -> 201 to -1
        SeatLayoutTemplate.VideoPortrait10Seats -> 604 to -1
        is SeatLayoutTemplate.Karaoke -> 50 to template.seatCount
        is SeatLayoutTemplate.AudioSalon -> 70 to template.seatCount
    }

    /**
     * Reverses getSeatLayoutIdAndCount. For example, Karaoke(8) is sent as 50 to 8, and id 50 with
     * count 8 comes back as Karaoke(8). A null or unknown id falls back to VideoDynamicGrid9Seats,
     * and a null count becomes 0.
     */
    private fun seatLayoutTemplateOf(id: Int?, maxSeatCount: Int?): SeatLayoutTemplate {
        val seatCount = maxSeatCount ?: 0
        return when (id) {
            600 -> SeatLayoutTemplate.VideoDynamicGrid9Seats
            601 -> SeatLayoutTemplate.VideoDynamicFloat7Seats
            602 -> SeatLayoutTemplate.VideoLeftFocus9Seats
            603 -> SeatLayoutTemplate.VideoUniformGrid9Seats
            800 -> SeatLayoutTemplate.VideoFixedGrid9Seats
            801 -> SeatLayoutTemplate.VideoFixedFloat7Seats
            200 -> SeatLayoutTemplate.VideoLandscape4Seats
            201 -> SeatLayoutTemplate.VideoLandscape10Seats
            604 -> SeatLayoutTemplate.VideoPortrait10Seats
            50 -> SeatLayoutTemplate.Karaoke(seatCount)
            70 -> SeatLayoutTemplate.AudioSalon(seatCount)
            else -> SeatLayoutTemplate.VideoDynamicGrid9Seats
        }
    }

    /**
     * The keys here match the ones mapToLiveInfo reads, so a LiveInfo survives the trip to the
     * engine and back. Status and seat mode are sent as their raw values.
     */
    private fun toParamsMap(info: LiveInfo): Map<String, Any?> {
        val (seatLayoutId, maxSeatCount) = getSeatLayoutIdAndCount(info.seatTemplate)
        return mapOf(
            "liveID" to info.liveID,
            "liveName" to info.liveName,
            "status" to info.status.value,
            "notice" to info.notice,
            "isMessageDisable" to info.isMessageDisable,
            "isPublicVisible" to info.isPublicVisible,
            "isSeatEnabled" to info.isSeatEnabled,
            "keepOwnerOnSeat" to info.keepOwnerOnSeat,
            "maxSeatCount" to maxSeatCount,
            "seatMode" to info.seatMode.value,
            "seatLayoutTemplateID" to seatLayoutId,
            "coverURL" to info.coverURL,
            "backgroundURL" to info.backgroundURL,
            "categoryList" to info.categoryList,
            "activityStatus" to info.activityStatus,
            "liveOwner" to LiveUserInfoConverter.toMap(info.liveOwner),
            "createTime" to info.createTime,
            "totalViewerCount" to info.totalViewerCount,
            "isGiftEnabled" to info.isGiftEnabled,
            "metaData" to info.metaData
        )
    }

    /**
     * Converts an engine map to a [LiveInfo].
     */
    private fun mapToLiveInfo(map: Map<String, Any?>?): LiveInfo {
        // A null map gives a default LiveInfo instead of failing.
        if (map == null) return LiveInfo()
        // A missing seatMode, or a number that matches no TakeSeatMode, both end up as APPLY.
        val seatModeValue = (map["seatMode"] as? Number)?.toInt() ?: TakeSeatMode.APPLY.value
        val seatMode = TakeSeatMode.entries.firstOrNull { it.value == seatModeValue } ?: TakeSeatMode.APPLY

        @Suppress("UNCHECKED_CAST")
        val liveOwner = LiveUserInfoConverter.toLiveUserInfo(map["liveOwner"] as? Map<String, Any?>)
        // Metadata keys and values are turned into strings, a null value becomes "", and a missing
        // or non-map field gives an empty map.
        val metaData = (map["metaData"] as? Map<*, *>)?.entries?.associate { it.key.toString() to (it.value?.toString() ?: "") } ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val categoryList = (map["categoryList"] as? List<Any?>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
        // Ids and counts are read as Number and then converted with toInt, so any numeric type the
        // parser produces is accepted.
        val seatTemplateId = (map["seatLayoutTemplateID"] as? Number)?.toInt()
        val maxSeatCount = (map["maxSeatCount"] as? Number)?.toInt()

        // Missing fields take fixed defaults: empty strings, 0, false, and RUNNING for status.
        // isPublicVisible and isGiftEnabled default to true, and isSeatEnabled takes the default
        // LiveInfo's value.
        return LiveInfo(
            liveID = map["liveID"] as? String ?: "",
            liveName = map["liveName"] as? String ?: "",
            status = LiveStatus.parse((map["status"] as? Number)?.toInt() ?: LiveStatus.RUNNING.value),
            notice = map["notice"] as? String ?: "",
            isMessageDisable = map["isMessageDisable"] as? Boolean ?: false,
            isPublicVisible = map["isPublicVisible"] as? Boolean ?: true,
            isSeatEnabled = map["isSeatEnabled"] as? Boolean ?: LiveInfo().isSeatEnabled,
            keepOwnerOnSeat = map["keepOwnerOnSeat"] as? Boolean ?: false,
            seatMode = seatMode,
            seatTemplate = seatLayoutTemplateOf(seatTemplateId, maxSeatCount),
            coverURL = map["coverURL"] as? String ?: "",
            backgroundURL = map["backgroundURL"] as? String ?: "",
            categoryList = categoryList,
            activityStatus = (map["activityStatus"] as? Number)?.toInt() ?: 0,
            liveOwner = liveOwner,
            createTime = (map["createTime"] as? Number)?.toLong() ?: 0,
            totalViewerCount = (map["totalViewerCount"] as? Number)?.toInt() ?: 0,
            isGiftEnabled = map["isGiftEnabled"] as? Boolean ?: true,
            metaData = metaData
        )
    }

    /**
     * Parses a list of maps into a LiveInfo list.
     */
    private fun parseLiveList(liveList: Any?): List<LiveInfo> {
        // A null value, or any value that is not a List, yields an empty list.
        if (liveList == null) return emptyList()
        return when (liveList) {
            is List<*> -> liveList.mapNotNull { @Suppress("UNCHECKED_CAST") mapToLiveInfo(it as? Map<String, Any?>) }
            else -> emptyList()
        }
    }

    /**
     * Each missing or non-numeric field becomes 0.
     */
    private fun mapToLiveStatistics(map: Map<String, Any?>): LiveStatisticsData {
        return LiveStatisticsData().apply {
            totalViewers = (map["totalViewers"] as? Number)?.toInt() ?: 0
            totalGiftsSent = (map["totalGiftsSent"] as? Number)?.toInt() ?: 0
            totalGiftCoins = (map["totalGiftCoins"] as? Number)?.toInt() ?: 0
            totalUniqueGiftSenders = (map["totalUniqueGiftSenders"] as? Number)?.toInt() ?: 0
            totalLikesReceived = (map["totalLikesReceived"] as? Number)?.toInt() ?: 0
            totalMessageCount = (map["totalMessageCount"] as? Number)?.toInt() ?: 0
            liveDuration = (map["liveDuration"] as? Number)?.toInt() ?: 0
        }
    }

    /**
     * Merges an update into an existing list according to the raw modify type, matching items by
     * the string from keyOf. Later items with the same key overwrite earlier ones.
     */
    private fun <T> mergeListByModifyType(
        existing: List<T>,
        modifyListType: Int,
        incoming: List<T>,
        keyOf: (T) -> String
    ): List<T> = when (ListModifyType.fromValue(modifyListType)) {
        ListModifyType.REMOVE -> {
            // Drops every existing item whose key appears in the update. For example, existing [a,
            // b, c] with incoming [b] gives [a, c].
            val incomingIds = incoming.map(keyOf).toSet()
            existing.filterNot { keyOf(it) in incomingIds }
        }
        // The update replaces the whole list.
        ListModifyType.FULL -> incoming
        ListModifyType.ADD -> {
            // Existing order is kept, matching keys are replaced in place, and new keys are
            // appended. For example, existing [a, b] with incoming [b', c] gives [a, b', c].
            incoming.fold(LinkedHashMap<String, T>().apply { existing.forEach { put(keyOf(it), it) } }) { acc, item -> acc.apply { put(keyOf(item), item) } }.values.toList()
        }
        ListModifyType.REPLACE -> {
            // Only keys already present are updated and new keys are ignored. For example,
            // existing [a, b] with incoming [b', c] gives [a, b']. The value from
            // ListIndexHelper.clampIndex is passed as the map's initial capacity.
            val incomingMap = incoming.fold(LinkedHashMap<String, T>(ListIndexHelper.clampIndex(incoming, 10, 16))) { acc, item -> acc.apply { put(keyOf(item), item) } }
            existing.map { incomingMap[keyOf(it)] ?: it }
        }
        // The existing list is returned unchanged.
        ListModifyType.NONE -> existing
    }

    // ================================================================
    // MARK: - Event Handlers
    // ================================================================

    private fun handleStateChanged(id: String, json: String) {
        val map = EngineBridge.parseJson(json) ?: return
        val property = map["property"] as? String ?: return
        // A missing listModifyType is treated as raw value 1.
        val listModifyType = (map["listModifyType"] as? Number)?.toInt() ?: 1
        when (property) {
            "liveList" -> {
                val newList = parseLiveList(map["liveList"])
                // Items are merged by liveID. The cursor is overwritten on every liveList change,
                // and a missing cursor becomes an empty string.
                liveListFlow.value = mergeListByModifyType(liveListFlow.value, listModifyType, newList, LiveInfo::liveID)
                liveListCursorFlow.value =
                    map["liveListCursor"] as? String ?: ""
            }
            "currentLive" -> {
                @Suppress("UNCHECKED_CAST")
                val liveInfoMap = map["currentLive"] as? Map<String, Any?> ?: return
                currentLiveFlow.value = mapToLiveInfo(liveInfoMap)
            }
        }
    }

    private fun handleModuleEvent(id: String, json: String) {
        // Unparseable JSON, a missing type, or an unrecognised type produces no callback.
        val map = EngineBridge.parseJson(json) ?: return
        val type = map["type"] as? String ?: return
        when (type) {
            "onLiveEnded" -> {
                val liveID = map["liveID"] as? String ?: ""
                // The reason is passed on as a raw Int. When it is absent, ENDED_BY_HOST's value
                // is used.
                val reason = (map["reason"] as? Number)?.toInt() ?: LiveEndedReason.ENDED_BY_HOST.value
                val message = map["message"] as? String ?: ""
                // Every registered listener receives the same liveID, reason and message.
                listenerDispatcher.dispatch { listener -> listener.onLiveEnded(liveID, reason, message) }
            }
            "onKickedOutOfLive" -> {
                val liveID = map["liveID"] as? String ?: ""
                // The reason stays a raw Int, and BY_ADMIN's value stands in when the event has
                // none.
                val reason = (map["reason"] as? Number)?.toInt() ?: LiveKickedOutReason.BY_ADMIN.value
                val message = map["message"] as? String ?: ""
                listenerDispatcher.dispatch { listener -> listener.onKickedOutOfLive(liveID, reason, message) }
            }
        }
    }
}
