/*
 * Decodes the disable flag and operator from a JSON event payload and reports them through
 * onAllMessagesDisabled on the listener it is invoked with.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import org.json.JSONObject

internal class AllMessagesDisabledNotifier(
    private val dict: JSONObject,
    private val store: RoomParticipantStoreImpl
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        // A missing "disable" key reads as false, and a missing "operator" object reaches the
        // store's parser as null.
        val disabled = dict.optBoolean("disable", false)
        val operator = store.parseRoomUserInfo(dict.optJSONObject("operator"))
        listener.onAllMessagesDisabled(disabled, operator)
    }
}
