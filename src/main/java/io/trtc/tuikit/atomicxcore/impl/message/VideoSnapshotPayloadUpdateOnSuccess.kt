/*
 * Returns a copy of a video payload with snapshotPath replaced by the given path. Other payloads
 * are left as they are.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessagePayload
import io.trtc.tuikit.atomicxcore.api.message.VideoMessagePayload

internal class VideoSnapshotPayloadUpdateOnSuccess(
    private val snapshotPath: String
) : (MessagePayload) -> MessagePayload {
    override fun invoke(payload: MessagePayload): MessagePayload {
        if (payload is VideoMessagePayload) {
            return payload.copy(snapshotPath = snapshotPath)
        }
        // Non-video payloads pass through unchanged, so applying this to any message type is
        // harmless.
        return payload
    }
}
