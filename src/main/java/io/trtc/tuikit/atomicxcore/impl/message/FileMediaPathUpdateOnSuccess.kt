/*
 * Payload transform that gives a file payload a copy with its path set to filePath; any non-file
 * payload passes through as the same instance.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.FileMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class FileMediaPathUpdateOnSuccess(
    private val filePath: String,
) : (MessagePayload) -> MessagePayload {
    override fun invoke(payload: MessagePayload): MessagePayload {
        return when (payload) {
            is FileMessagePayload -> {
                // The input is not changed, so callers must use the returned payload.
                payload.copy(
                    path = filePath
                )
            }

            else -> {
                payload
            }
        }
    }
}
