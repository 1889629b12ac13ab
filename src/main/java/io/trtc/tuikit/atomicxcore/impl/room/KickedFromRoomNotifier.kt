/*
 * Decodes a reason code and a message from a JSON payload and reports them through
 * onKickedFromRoom on the listener it is invoked with.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.KickedOutOfRoomReason
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import org.json.JSONObject

internal class KickedFromRoomNotifier(
    private val dict: JSONObject
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        val reasonValue = dict.optInt("reason")
        // A missing reason reads as 0; a code that matches no entry becomes KICKED_BY_ADMIN.
        val reason = KickedOutOfRoomReason.entries.firstOrNull { it.value == reasonValue }
            ?: KickedOutOfRoomReason.KICKED_BY_ADMIN
        // A missing message is passed on as "".
        val message = dict.optString("message", "")
        listener.onKickedFromRoom(reason, message)
    }
}
