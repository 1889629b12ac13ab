package io.trtc.tuikit.atomicxcore.api.device

import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

/**
 * AudioEffectStore
 *
 * Unified entry point for all audio processing functionalities.
 *
 *
 * AudioEffectStore is responsible for managing:
 * - Voice change
 * - Reverb effects
 * - Voice ear monitoring
 *
 *
 * Example:
 * ```
 * val store = AudioEffectStore.shared()
 *
 * // Set voice changer effect
 * store.setAudioChangerType(AudioChangerType.CHILD)
 *
 * // Set reverberation effect
 * store.setAudioReverbType(AudioReverbType.KTV)
 *
 * // Enable ear monitoring
 * store.setVoiceEarMonitorEnable(true)
 * store.setVoiceEarMonitorVolume(50)
 * ```
 */
abstract class AudioEffectStore {

    /**
     * Gets AudioEffectState.
     */
    abstract val audioEffectState: AudioEffectState

    /**
     * Sets voice changer type.
     *
     * @param type Voice changer type
     *
     */
    abstract fun setAudioChangerType(type: AudioChangerType)

    /**
     * Sets reverb effect type.
     *
     * @param type Reverb effect type
     *
     */
    abstract fun setAudioReverbType(type: AudioReverbType)

    /**
     * Enables or disables ear monitoring.
     *
     * @param enable true to enable ear monitoring
     *
     */
    abstract fun setVoiceEarMonitorEnable(enable: Boolean)

    /**
     * Sets ear monitoring volume.
     *
     * @param volume Volume
     *
     */
    abstract fun setVoiceEarMonitorVolume(volume: Int)

    /**
     * Resets all audio effect settings to their default values.
     *
     */
    abstract fun reset()

    /**
     * JvmStatic lets Java callers write AudioEffectStore.shared() without going through Companion.
     */
    companion object {
        // The warning is suppressed because the factory's generic lookup cannot check the type at
        // runtime; a store of another class under this key would only fail at the call site.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun shared(): AudioEffectStore {
            // The store is looked up by an empty key, so every caller gets the one instance the
            // factory holds under that key.
            return StoreFactory.shared.getStore<AudioEffectStore>("")
        }
    }
}
