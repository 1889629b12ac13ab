/*
 * Turns a DeviceRequestInfo into its senderUserID string, as a reusable function object.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.DeviceRequestInfo

internal object RoomParticipantStoreImplOnModuleStateChanged15 : Function1<DeviceRequestInfo, String> { override fun invoke(it: DeviceRequestInfo) = it.senderUserID }
