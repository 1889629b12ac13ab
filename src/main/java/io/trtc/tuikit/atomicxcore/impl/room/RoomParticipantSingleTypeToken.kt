/*
 * Holds the RoomParticipant type so JSON can be parsed into that class.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

class RoomParticipantSingleTypeToken : TypeToken<RoomParticipant>()
