package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MediaQuality
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

/**
 * Data of a message media download event.
 */
data class MessageMediaDownloadEventData(
    val messageID: String,
    val quality: MediaQuality?,
    val messagePayload: MessagePayload
)
