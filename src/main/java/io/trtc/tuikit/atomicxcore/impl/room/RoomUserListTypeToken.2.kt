package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

/** 用于反序列化 RoomUser 列表的 Gson 类型标记 */
internal class RoomUserListTypeToken : TypeToken<List<RoomUser>>()
