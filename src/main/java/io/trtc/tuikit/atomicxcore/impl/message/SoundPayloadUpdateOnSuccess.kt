/*
 * Maps a MessagePayload to one whose soundPath is the given path, for audio payloads only, using
 * copy.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

internal class SoundPayloadUpdateOnSuccess(
    private val soundPath: String
) : (MessagePayload) -> MessagePayload {
    override fun invoke(payload: MessagePayload): MessagePayload {
        if (payload is AudioMessagePayload) {
            return payload.copy(soundPath = soundPath)
        }
        // Payloads of any other type pass through as the same object.
        return payload
    }
}
