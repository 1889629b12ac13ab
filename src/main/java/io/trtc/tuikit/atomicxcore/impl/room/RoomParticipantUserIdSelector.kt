/*
 * A stateless singleton function that maps each room participant to its userID string.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

internal object RoomParticipantUserIdSelector : (RoomParticipant) -> String {
    override fun invoke(participant: RoomParticipant): String = participant.userID
}
