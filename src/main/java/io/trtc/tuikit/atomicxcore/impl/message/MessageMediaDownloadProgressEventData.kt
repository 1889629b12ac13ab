/*
 * Pairs a message ID with the current download progress of that message's media, stored as an
 * integer.
 */
package io.trtc.tuikit.atomicxcore.impl.message

internal data class MessageMediaDownloadProgressEventData(
    val messageID: String,
    val downloadMediaProgress: Int,
)
