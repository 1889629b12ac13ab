/*
 * Holds the generic List<RoomParticipant> type so JSON parsing can use it.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

class RoomParticipantListTypeTokenAlt : TypeToken<List<RoomParticipant>>()
