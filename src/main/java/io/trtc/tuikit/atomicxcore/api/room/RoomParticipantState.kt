/*
 * Groups a room's participant state as read-only StateFlows, so callers can read each current
 * value or collect updates; nothing here can write to them.
 */
package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.device.NetworkInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * As a data class, equals and copy work on the flow references, not on the lists they hold;
 * participantWithScreen and localParticipant may hold null.
 */
data class RoomParticipantState(
    val participantList: StateFlow<List<RoomParticipant>>,
    val participantListCursor: StateFlow<String>,
    val audienceList: StateFlow<List<RoomUser>>,
    val audienceListCursor: StateFlow<String>,
    val adminList: StateFlow<List<RoomUser>>,
    val messageDisabledUserList: StateFlow<List<RoomUser>>,
    val participantListWithVideo: StateFlow<List<RoomParticipant>>,
    val participantWithScreen: StateFlow<RoomParticipant?>,
    val pendingDeviceApplications: StateFlow<List<DeviceRequestInfo>>,
    val pendingDeviceInvitations: StateFlow<List<DeviceRequestInfo>>,
    val speakingUsers: StateFlow<Map<String, Int>>,
    val networkQualities: StateFlow<Map<String, NetworkInfo>>,
    val pendingParticipantList: StateFlow<List<RoomParticipant>>,
    val localParticipant: StateFlow<RoomParticipant?>
)
