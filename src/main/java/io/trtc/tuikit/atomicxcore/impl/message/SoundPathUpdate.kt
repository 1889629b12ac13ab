/*
 * Payload transform for audio: an audio payload gets a copy with soundPath replaced, and any other
 * payload type passes through unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class SoundPathUpdate(private val soundPath: String) : (MessagePayload) -> MessagePayload {
    override fun invoke(payload: MessagePayload): MessagePayload {
        return when (payload) {
            is AudioMessagePayload -> {
                // Only soundPath differs in the copy; all other audio fields are carried over.
                payload.copy(
                    soundPath = soundPath
                )
            }

            else -> {
                // Non-audio payloads come back as the same instance, not a copy.
                payload
            }
        }
    }

}
