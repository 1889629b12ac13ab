/*
 * Defines the public contract for a room's AI transcription and interpretation features. Callers
 * get an instance from create(roomID), which asks the shared StoreFactory for the store tied to
 * that room ID. State is read through transcriberState. The older listener and
 * realtime-transcriber methods are kept beside the newer start, update and stop pairs, whose
 * config and completion arguments have defaults.
 */
package io.trtc.tuikit.atomicxcore.api.ai

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

/**
 * The class is abstract, so callers never construct it and always get a concrete store through
 * create.
 */
abstract class AITranscriberStore {

    // ===== Listener management =====
    @Deprecated("Use transcriberState to observe state changes instead")
    abstract fun addAITranscriberListener(listener: AITranscriberStoreListener?)

    @Deprecated("Use transcriberState to observe state changes instead")
    abstract fun removeAITranscriberListener(listener: AITranscriberStoreListener?)

    // ===== Data providers =====

    /**
     * Transcription/interpretation state
     */
    abstract val transcriberState: TranscriberState

    // ===== Actions =====

    /**
     * Start realtime transcription
     */
    @Deprecated("Use startTranscription instead")
    abstract fun startRealtimeTranscriber(config: TranscriberConfig, completion: CompletionHandler?)

    /**
     * Update realtime transcription configuration
     */
    @Deprecated("Use updateTranscription instead")
    abstract fun updateRealtimeTranscriber(config: TranscriberConfig, completion: CompletionHandler?)

    /**
     * Stop realtime transcription
     */
    @Deprecated("Use stopTranscription instead")
    abstract fun stopRealtimeTranscriber(completion: CompletionHandler?)

    // ===== Transcription and interpretation =====

    /**
     * Start transcription
     */
    abstract fun startTranscription(
        myLanguage: SourceLanguage,
        config: TranscriptionConfig = TranscriptionConfig(),
        completion: CompletionHandler? = null
    )

    /**
     * Stop transcription
     */
    abstract fun stopTranscription(completion: CompletionHandler? = null)

    /**
     * Update transcription configuration
     */
    abstract fun updateTranscription(
        myLanguage: SourceLanguage,
        config: TranscriptionConfig = TranscriptionConfig(),
        completion: CompletionHandler? = null
    )

    /**
     * Start interpretation
     */
    abstract fun startInterpretation(
        myLanguage: SourceLanguage,
        config: InterpretationConfig = InterpretationConfig(),
        completion: CompletionHandler? = null
    )

    /**
     * Stop interpretation
     */
    abstract fun stopInterpretation(completion: CompletionHandler? = null)

    /**
     * Update interpretation configuration
     */
    abstract fun updateInterpretation(
        myLanguage: SourceLanguage,
        config: InterpretationConfig = InterpretationConfig(),
        completion: CompletionHandler? = null
    )

    /**
     * Set interpretation playback volume
     */
    abstract fun setInterpretationVolume(volume: Int, completion: CompletionHandler? = null)

    companion object {
        // @JvmStatic lets Java code call AITranscriberStore.create(roomID) directly instead of
        // going through the Companion instance.
        @JvmStatic
        @Throws(Exception::class)
        fun create(roomID: String): AITranscriberStore {
            // The type argument tells the factory which store type to return for this room ID. The
            // @Throws annotation declares Exception for Java callers, and any exception from the
            // factory reaches the caller unchanged.
            return StoreFactory.shared.getStore<AITranscriberStore>(roomID)
        }
    }
}
