/*
 * Payload transform that sets a file payload's path to the given filePath and returns any other
 * payload type unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.FileMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class FileMediaPathUpdate(
    private val filePath: String,
) : (MessagePayload) -> MessagePayload {
    override fun invoke(message: MessagePayload): MessagePayload {
        return when (message) {
            is FileMessagePayload -> {
                // copy keeps every other field of the file payload and changes only path.
                message.copy(
                    path = filePath
                )
            }

            else -> {
                message
            }
        }
    }
}
