/*
 * Maps a MessagePayload to a copy with videoPath set to the given path when it is a video payload.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessagePayload
import io.trtc.tuikit.atomicxcore.api.message.VideoMessagePayload

internal class VideoFilePayloadUpdateOnSuccess(
    private val videoPath: String
) : (MessagePayload) -> MessagePayload {
    override fun invoke(payload: MessagePayload): MessagePayload {
        if (payload is VideoMessagePayload) {
            return payload.copy(videoPath = videoPath)
        }
        // Non-video payloads are returned unchanged, so the transform can be applied to any
        // message.
        return payload
    }
}
