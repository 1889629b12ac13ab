/*
 * Turns a (code, message, data) callback into a paged RoomParticipant result for the optional
 * completion handler, decoding the list and cursor on success and forwarding code and message
 * otherwise.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import jsonutil.JsonUtil

internal class ParticipantListResultHandler(
    private val completion: ListResultCompletionHandler<RoomParticipant>?
) : (Int, String, String?) -> Unit {
    override fun invoke(code: Int, message: String, data: String?) {
        // Code 0 with null data still goes to onFailure.
        if (code == 0 && data != null) {
            val map = JsonUtil.toMap(data)
            val rawList = (map?.get("list") as? List<*>) ?: emptyList<Any?>()
            // The raw list is written back to JSON and parsed again with the type token, so its
            // entries become RoomParticipant objects; a missing list or null parse gives an empty
            // list.
            val list = JsonUtil.fromJson(JsonUtil.toJson(rawList), ParticipantListResultTypeToken()) as List<RoomParticipant>?
                ?: emptyList<RoomParticipant>()
            // A missing or non-string cursor becomes "".
            val cursor = (map?.get("cursor") as? String).orEmpty()
            completion?.onSuccess(list, cursor)
        } else {
            completion?.onFailure(code, message)
        }
    }
}
