/*
 * Converts between LiveUserInfo and the untyped maps the engine exchanges; a null map gives a
 * default LiveUserInfo, and missing or mistyped fields fall back to empty strings and level 0.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

fun toLiveUserInfo(map: Map<*, *>?): LiveUserInfo {
    if (map == null) return LiveUserInfo()
    return LiveUserInfo(
        userID = map["userID"] as? String ?: "",
        userName = map["userName"] as? String ?: "",
        avatarURL = map["avatarURL"] as? String ?: "",
        level = (map["level"] as? Number)?.toInt() ?: 0
    )
}

fun LiveUserInfo.toMap(): Map<String, Any> {
    return mapOf(
        "userID" to userID,
        "userName" to userName,
        "avatarURL" to avatarURL,
        "level" to level
    )
}
