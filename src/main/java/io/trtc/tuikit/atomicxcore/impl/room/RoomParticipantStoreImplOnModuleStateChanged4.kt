/*
 * Turns a RoomUser into its userID string, as a reusable function object.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomUser

internal object RoomParticipantStoreImplOnModuleStateChanged4 : Function1<RoomUser, String> { override fun invoke(it: RoomUser) = it.userID }
