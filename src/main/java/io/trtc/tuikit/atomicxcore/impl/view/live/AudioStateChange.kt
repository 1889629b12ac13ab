package io.trtc.tuikit.atomicxcore.impl.view.live

/**
 * Audio state change of a user.
 */
data class AudioStateChange(
    val userId: String,
    val hasAudio: Boolean,
    val reason: Int
)
