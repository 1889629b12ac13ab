/*
 * Keeps a live room's music playback state in StateFlows and forwards playback commands to the
 * native engine through EngineBridge, tagged with this store's liveID. beforeEnterRoom subscribes
 * to two engine channels. One channel passes play-completed and play-error events to registered
 * listeners. The other overwrites the single state field named by a "property" key. onResult asks
 * the engine to create the music module, and onError destroys it, drops both subscriptions and all
 * listeners, and restores the defaults. The five flows are written only from engine callbacks and
 * that reset, never by the command methods.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.MusicListener
import io.trtc.tuikit.atomicxcore.api.device.MusicPlayStatus
import io.trtc.tuikit.atomicxcore.api.device.MusicState
import io.trtc.tuikit.atomicxcore.api.device.MusicStore
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Music store implementation.
 *
 * Extends [MusicStore] and delegates operations to the engine via [EngineBridge].
 * Subscribes to native music events (stateChanged, playCompleted, playError) and
 * maintains local [StateFlow] state for reactive UI binding.
 */
internal class MusicStoreImpl(private val liveID: String) : MusicStore(), ResultCallback {

    /**
     * A null handle means not subscribed. beforeEnterRoom checks this before subscribing, and
     * onError uses the handle to unsubscribe.
     */
    private var eventSubscription: EngineHandle? = null
    private var stateSubscription: EngineHandle? = null

    private val _playUrl = MutableStateFlow<String?>(null)
    private val _playStatus = MutableStateFlow(MusicPlayStatus.IDLE)
    private val _playProgress = MutableStateFlow(0)
    private val _totalDuration = MutableStateFlow(0)
    /**
     * The default of 60 is repeated as the missing-value fallback in handlePropertyChanged and in
     * the onError reset, so a change must touch all three places.
     */
    private val _musicVolume = MutableStateFlow(60)

    override val musicState = MusicState(
        _playUrl.asStateFlow(),
        _playStatus.asStateFlow(),
        _playProgress.asStateFlow(),
        _totalDuration.asStateFlow(),
        _musicVolume.asStateFlow(),
    )

    private val listenerDispatcher = ListenerDispatcher<MusicListener>()

    override fun beforeEnterRoom(roomID: String) {
        // Subscribes only when both handles are null, so repeated calls before onError don't
        // register duplicate callbacks.
        if (eventSubscription == null && stateSubscription == null) {
            eventSubscription = EngineBridge.subscribeEvent("MusicModule.event") { id, json ->
                onModuleEvent(id, json)
            }
            stateSubscription = EngineBridge.subscribeEvent("MusicModule.stateChanged") { id, json ->
                handlePropertyChanged(id, json)
            }
        }
    }

    private fun onModuleEvent(id: String, json: String) {
        val data = EngineBridge.parseMap(json) ?: return
        // Events without a string "type", or with a type not handled below, are dropped without
        // notifying anyone.
        when (data["type"] as? String ?: return) {
            "onPlayCompleted" -> {
                // A missing URL is reported as an empty string, and a missing error code as 0.
                val url = data["playURL"] as? String ?: ""
                listenerDispatcher.notify { onPlayCompleted(url) }
            }
            "onPlayError" -> {
                val url = data["playURL"] as? String ?: ""
                val errorCode = (data["code"] as? Number)?.toInt() ?: 0
                listenerDispatcher.notify { onPlayError(url, errorCode) }
            }
        }
    }

    private fun handlePropertyChanged(id: String, json: String) {
        val data = EngineBridge.parseMap(json) ?: return
        // Each message updates exactly one field. For example,
        // {"property":"playProgress","playProgress":1500.0} sets progress to 1500 via
        // Number.toInt. If the value is missing, that field falls back to 0 (60 for volume, and
        // null for playURL).
        val property = data["property"] as? String ?: return
        when (property) {
            "playURL" -> _playUrl.value = data["playURL"] as? String
            "playStatus" -> _playStatus.value = MusicPlayStatus.parse(
                (data["playStatus"] as? Number)?.toInt() ?: 0
            )
            "playProgress" -> _playProgress.value = (data["playProgress"] as? Number)?.toInt() ?: 0
            "totalDuration" -> _totalDuration.value = (data["totalDuration"] as? Number)?.toInt() ?: 0
            "musicVolume" -> _musicVolume.value = (data["musicVolume"] as? Number)?.toInt() ?: 60
        }
    }

    override fun addMusicListener(listener: MusicListener?) {
        listenerDispatcher.addListener(listener)
    }

    override fun removeMusicListener(listener: MusicListener?) {
        listenerDispatcher.removeListener(listener)
    }

    override fun startPlay(url: String, handler: CompletionHandler?) {
        // Only startPlay forwards a completion handler. The other commands pass null, so their
        // outcome is visible only through musicState.
        EngineBridge.callEngine("MusicModule.startPlay", mapOf("url" to url), handler, liveID)
    }

    override fun stopPlay() {
        EngineBridge.callEngine("MusicModule.stopPlay", emptyMap(), null, liveID)
    }

    override fun pausePlay() {
        EngineBridge.callEngine("MusicModule.pausePlay", emptyMap(), null, liveID)
    }

    override fun resumePlay() {
        EngineBridge.callEngine("MusicModule.resumePlay", emptyMap(), null, liveID)
    }

    override fun seek(positionMs: Int) {
        // The position is sent in milliseconds under the key "ms".
        EngineBridge.callEngine("MusicModule.seek", mapOf("ms" to positionMs), null, liveID)
    }

    override fun setMusicVolume(volume: Int) {
        EngineBridge.callEngine("MusicModule.setMusicVolume", mapOf("volume" to volume), null, liveID)
    }

    override fun setPitch(pitch: Double) {
        EngineBridge.callEngine("MusicModule.setPitch", mapOf("pitch" to pitch), null, liveID)
    }

    override fun onError(roomID: String) {
        // The destroy request goes out before unsubscribing. The state is then reset so that a
        // later beforeEnterRoom starts from the initial values.
        AiRequestHelper.sendRequest(
            EngineBridge, "MusicModule.destroyModule", null, liveID,
        )
        eventSubscription?.let { EngineBridge.unsubscribe(it) }
        eventSubscription = null
        stateSubscription?.let { EngineBridge.unsubscribe(it) }
        stateSubscription = null
        // Listeners are removed here, so callers must add them again after an error.
        listenerDispatcher.clear()
        _playUrl.value = null
        _playStatus.value = MusicPlayStatus.IDLE
        _playProgress.value = 0
        _totalDuration.value = 0
        _musicVolume.value = 60
    }

    override fun onResult(info: Any) {
        // info is ignored, and every call sends a new createModule request.
        EngineBridge.callEngine("MusicModule.createModule", emptyMap(), null, liveID)
    }
}
