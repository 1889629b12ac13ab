/*
 * Keeps audio effect state as read-only flows that mirror what the engine reports, and forwards
 * setter calls to the engine. Each setter only sends a named call with its argument through
 * EngineBridge and leaves the flows untouched. The flows change only when an
 * AudioEffectModule.stateChanged event arrives. The single shared instance subscribes once at
 * construction, and each event updates just the flow named in its property field.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import io.trtc.tuikit.atomicxcore.api.device.AudioChangerType
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectState
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.AudioReverbType
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AudioEffectStoreImpl private constructor() : AudioEffectStore() {

    companion object {
        /**
         * Created eagerly with the companion, so the init subscription is registered when the
         * class is first used.
         */
        private val sharedInstance = AudioEffectStoreImpl()
        val shared: AudioEffectStoreImpl get() = sharedInstance
    }

    private val audioChangerTypeFlow   = MutableStateFlow(AudioChangerType.NONE)
    private val audioReverbTypeFlow    = MutableStateFlow(AudioReverbType.NONE)
    private val earMonitorOpenedFlow   = MutableStateFlow(false)
    /**
     * Starts at 100, the same value used when an event carries no usable volume.
     */
    private val earMonitorVolumeFlow   = MutableStateFlow(100)

    override val audioEffectState = AudioEffectState(
        audioChangerType   = audioChangerTypeFlow.asStateFlow(),
        audioReverbType    = audioReverbTypeFlow.asStateFlow(),
        isEarMonitorOpened = earMonitorOpenedFlow.asStateFlow(),
        earMonitorVolume   = earMonitorVolumeFlow.asStateFlow()
    )

    init {
        EngineBridge.subscribe("AudioEffectModule.stateChanged") { id, json ->
            applyStateChange(id, json)
        }
    }

    // Applies a state change pushed by the engine to the matching flow.
    private fun applyStateChange(id: String, json: String) {
        // Unparseable JSON, or a missing or non-string property, drops the event without any
        // change.
        val dict = EngineBridge.parseJson(json) ?: return
        val property = dict["property"] as? String ?: return
        // Numeric values are cast to Number and compared as Int, so an absent value or one
        // matching no entry falls back to NONE; property names not listed here are ignored.
        when (property) {
            "audioChangerType" ->
                audioChangerTypeFlow.value = AudioChangerType.entries
                    .firstOrNull { it.value == (dict["audioChangerType"] as? Number)?.toInt() }
                    ?: AudioChangerType.NONE
            "audioReverbType" ->
                audioReverbTypeFlow.value = AudioReverbType.entries
                    .firstOrNull { it.value == (dict["audioReverbType"] as? Number)?.toInt() }
                    ?: AudioReverbType.NONE
            "isEarMonitorOpened" ->
                earMonitorOpenedFlow.value = dict["isEarMonitorOpened"] as? Boolean ?: false
            "earMonitorVolume" ->
                earMonitorVolumeFlow.value = (dict["earMonitorVolume"] as? Number)?.toInt() ?: 100
        }
    }

    override fun reset() {
        // This does not reset the flows itself; they change only through stateChanged events.
        EngineBridge.callEngine("AudioEffectModule.reset", emptyMap(), "")
    }

    override fun setAudioChangerType(type: AudioChangerType) {
        EngineBridge.callEngine("AudioEffectModule.setAudioChangerType",
            mapOf("type" to type.value), "")
    }

    override fun setAudioReverbType(type: AudioReverbType) {
        EngineBridge.callEngine("AudioEffectModule.setAudioReverbType",
            mapOf("type" to type.value), "")
    }

    override fun setVoiceEarMonitorEnable(enable: Boolean) {
        EngineBridge.callEngine("AudioEffectModule.setVoiceEarMonitorEnable",
            mapOf("enable" to enable), "")
    }

    override fun setVoiceEarMonitorVolume(volume: Int) {
        // The volume is sent as given, with no range check in this method.
        EngineBridge.callEngine("AudioEffectModule.setVoiceEarMonitorVolume",
            mapOf("volume" to volume), "")
    }
}
