/*
 * Turns a RoomParticipant into its userID string, as a reusable function object.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

internal object RoomParticipantStoreImplOnModuleStateChanged19 : Function1<RoomParticipant, String> { override fun invoke(it: RoomParticipant) = it.userID }
