/*
 * Keeps a live room's like total and like-message listeners in step with the engine's like module
 * for one liveID. onResult asks the engine to create the module, onMessage subscribes to its event
 * and state topics, and onError destroys it and tears the subscriptions down. Incoming callbacks
 * are filtered by liveID, then either fan out to listeners or update the totalLikeCount flow
 * behind likeState.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LikeListener
import io.trtc.tuikit.atomicxcore.api.live.LikeState
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.sendRequest
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LikeStoreImpl(private val liveID: String) : LikeStore(), ResultCallback {

    override val likeState: LikeState
    /**
     * Backing flow for likeState; it starts at 0 and only onStateChanged and onError write it.
     */
    private val totalLikeCount = MutableStateFlow(0L)
    private val listeners = ListenerDispatcher<LikeListener>()

    /**
     * Handles from EngineBridge.subscribe; non-null means subscribed, and onError needs them to
     * unsubscribe.
     */
    private var eventListener: EngineHandle? = null
    private var stateListener: EngineHandle? = null

    init {
        likeState = LikeState(totalLikeCount = totalLikeCount.asStateFlow())
    }

    override fun addLikeListener(listener: LikeListener?) {
        listeners.addListener(listener)
    }

    override fun removeLikeListener(listener: LikeListener?) {
        listeners.removeListener(listener)
    }

    /**
     * Forwards count unchecked; the outcome reaches completion through the bridge, while any new
     * total arrives later via onStateChanged.
     */
    override fun sendLike(count: Int, completion: CompletionHandler?) {
        val params = mapOf("count" to count)
        EngineBridge.callModule("LikeModule.sendLike", params, completion, liveID)
    }

    override fun onResult(info: Any) {
        EngineBridge.callModule("LikeModule.createModule", emptyMap<String, Any>(), null, liveID)
    }

    // Subscribes to the like module's engine events once.
    override fun onMessage(roomID: String) {
        // Either handle being set counts as subscribed, so a repeat call adds no duplicate
        // callbacks.
        if (eventListener != null || stateListener != null) return
        eventListener = EngineBridge.subscribe("LikeModule.event") { id, json ->
            onModuleEvent(id, json)
        }
        stateListener = EngineBridge.subscribe("LikeModule.stateChanged") { id, json ->
            onStateChanged(id, json)
        }
    }

    // Destroys the module, drops engine subscriptions and resets the state.
    override fun onError(roomID: String) {
        // Sends destroy for this store's liveID before unsubscribing; clears listeners
        // and zeroes the total so a reused store starts empty.
        EngineBridge.sendRequest("LikeModule.destroyModule", null, liveID)
        eventListener?.let { EngineBridge.unsubscribe(it) }
        eventListener = null
        stateListener?.let { EngineBridge.unsubscribe(it) }
        stateListener = null
        listeners.clear()
        totalLikeCount.value = 0L
    }

    private fun onModuleEvent(id: String, json: String) {
        // The topics are shared across stores, so payloads for other liveIDs reach here and are
        // dropped.
        if (id != liveID) return
        val event = EngineBridge.parseJson(json) ?: return
        val eventType = event["type"] as? String ?: return

        when (eventType) {
            "onReceiveLikesMessage" -> {
                // Shadows the store's liveID with the payload's, or an empty string when absent.
                val liveID = event["liveID"] as? String ?: ""
                val totalLikesReceived = (event["totalLikesReceived"] as? Number)?.toLong() ?: 0L
                // A missing or non-map sender yields a default LiveUserInfo.
                val sender = toLiveUserInfo(event["sender"] as? Map<*, *>)
                listeners.notify { onReceiveLikesMessage(liveID, totalLikesReceived, sender) }
            }
        }
    }

    private fun onStateChanged(id: String, json: String) {
        if (id != liveID) return
        val state = EngineBridge.parseJson(json) ?: return
        val property = state["property"] as? String ?: return
        if (property == "totalLikeCount") {
            // Any Number is accepted, so 12.0 becomes 12L; a missing or non-numeric field sets the
            // total to 0.
            val value = (state["totalLikeCount"] as? Number)?.toLong() ?: 0L
            totalLikeCount.value = value
        }
    }
}
