/*
 * Turns a (code, message, data) callback into a paged RoomUser result for the optional completion
 * handler, decoding the list and cursor on success and forwarding code and message otherwise.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import jsonutil.JsonUtil

internal class AudienceListResultHandler(
    private val completion: ListResultCompletionHandler<RoomUser>?
) : (Int, String, String?) -> Unit {
    override fun invoke(code: Int, message: String, data: String?) {
        // Code 0 with null data is reported as a failure, not as an empty page.
        if (code == 0 && data != null) {
            val map = JsonUtil.toMap(data)
            val rawList = (map?.get("list") as? List<*>) ?: emptyList<Any?>()
            // The raw list is written back to JSON and parsed again with the type token, so its
            // elements become RoomUser objects; a null parse yields an empty list.
            val list = JsonUtil.fromJson(JsonUtil.toJson(rawList), AudienceRoomUserListTypeToken()) as List<RoomUser>?
                ?: emptyList<RoomUser>()
            // A missing or non-string cursor becomes "".
            val cursor = (map?.get("cursor") as? String).orEmpty()
            completion?.onSuccess(list, cursor)
        } else {
            completion?.onFailure(code, message)
        }
    }
}
