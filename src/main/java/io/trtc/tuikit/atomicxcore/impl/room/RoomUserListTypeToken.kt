/*
 * Holds the generic List<RoomUser> type so JSON parsing can use it.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

class RoomUserListTypeToken : TypeToken<List<RoomUser>>()
