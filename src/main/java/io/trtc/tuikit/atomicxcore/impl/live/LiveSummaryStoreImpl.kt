/*
 * Mirrors the engine's live-summary module for one liveID into a single LiveSummaryData flow.
 * onResult creates the module, onMessage subscribes to its stateChanged topic, and onError
 * destroys it and resets the flow. Each update replaces the whole data object rather than patching
 * single fields.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryData
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryState
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.sendRequest
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LiveSummaryStoreImpl(private val liveID: String) : LiveSummaryStore(), ResultCallback {

    override val liveSummaryState: LiveSummaryState
    private val summaryData = MutableStateFlow(LiveSummaryData())

    /**
     * Set only by onMessage; non-null both marks the subscription active and lets onError
     * unsubscribe it.
     */
    private var stateListener: EngineHandle? = null

    init {
        liveSummaryState = LiveSummaryState(
            liveSummaryData = summaryData.asStateFlow()
        )
    }

    /**
     * No completion is passed, so a failed create is not reported to this store.
     */
    override fun onResult(info: Any) {
        EngineBridge.callModule("LiveSummaryModule.createModule", emptyMap<String, Any>(), null, liveID)
    }

    // Subscribes to the summary module's state changes once.
    override fun onMessage(roomID: String) {
        if (stateListener != null) return
        stateListener = EngineBridge.subscribe("LiveSummaryModule.stateChanged") { id, json ->
            onStateChanged(id, json)
        }
    }

    // Destroys the module, drops the engine subscription and resets the data.
    override fun onError(roomID: String) {
        // Destroy uses this store's liveID; afterwards the data returns to defaults so old totals
        // are not shown.
        EngineBridge.sendRequest("LiveSummaryModule.destroyModule", null, liveID)
        stateListener?.let { EngineBridge.unsubscribe(it) }
        stateListener = null
        summaryData.value = LiveSummaryData()
    }

    private fun onStateChanged(id: String, json: String) {
        // Updates for other liveIDs on the shared topic are ignored.
        if (id != liveID) return
        val state = EngineBridge.parseJson(json) ?: return
        val property = state["property"] as? String ?: return
        if (property == "summaryData") {
            // A missing or non-map summaryData resets every total to its default.
            summaryData.value = parseSummaryData(state["summaryData"] as? Map<*, *>)
        }
    }

    /**
     * Each field falls back to 0 when absent or non-numeric; numbers are truncated, so 3.7 viewers
     * becomes 3, and only totalDuration keeps Long range.
     */
    private fun parseSummaryData(map: Map<*, *>?): LiveSummaryData {
        if (map == null) return LiveSummaryData()
        return LiveSummaryData(
            totalDuration = (map["totalDuration"] as? Number)?.toLong() ?: 0L,
            totalViewers = (map["totalViewers"] as? Number)?.toInt() ?: 0,
            totalGiftsSent = (map["totalGiftsSent"] as? Number)?.toInt() ?: 0,
            totalGiftUniqueSenders = (map["totalGiftUniqueSenders"] as? Number)?.toInt() ?: 0,
            totalGiftCoins = (map["totalGiftCoins"] as? Number)?.toInt() ?: 0,
            totalLikesReceived = (map["totalLikesReceived"] as? Number)?.toInt() ?: 0,
            totalMessageSent = (map["totalMessageSent"] as? Number)?.toInt() ?: 0
        )
    }
}
