/*
 * Handles a user-search reply. When the code is 0 and the data is non-null, it parses the JSON
 * "list" into RoomUser objects, reads the "cursor", and sends both to onSuccess. Otherwise
 * onFailure gets the code and message. A null completion drops the result.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import json.JsonUtils

internal class RoomParticipantStoreImplSearchUsers1(
    private val completion: ListResultCompletionHandler<RoomUser>?
) : Function3<Int, String, String?, Unit> {
    override fun invoke(
        code: Int,
        message: String,
        data: String?
    ) {
        if (code == 0 && data != null) {
            val json = JsonUtils.jsonToMap(data)
            // A missing or non-list "list" gives an empty result, not a failure, so success can
            // carry zero users.
            val listRaw = (json?.get("list") as? List<*>) ?: emptyList<Any>()
            // 将原始列表重新序列化，再按 RoomUser 列表解析
            val listReq = JsonUtils.toJson(listRaw)
            val list = JsonUtils.fromJson<List<RoomUser>>(listReq, RoomUserListTypeToken()) ?: emptyList()
            // A missing or non-string cursor becomes an empty string.
            val cursor = (json?.get("cursor") as? String) ?: ""
            completion?.onSuccess(list, cursor)
        } else {
            completion?.onFailure(code, message)
        }
    }
}
