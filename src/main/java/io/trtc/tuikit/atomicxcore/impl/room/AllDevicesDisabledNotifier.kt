/*
 * Decodes a JSON event payload into the device type, disable flag and operator, then reports them
 * through onAllDevicesDisabled on whichever listener it is invoked with.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import org.json.JSONObject

internal class AllDevicesDisabledNotifier(
    private val dict: JSONObject,
    private val store: RoomParticipantStoreImpl
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        val deviceValue = dict.optInt("device")
        // A missing "device" key reads as 0 and is matched like any other code; a code that no
        // entry carries falls back to MICROPHONE.
        val device = DeviceType.entries.firstOrNull { it.value == deviceValue } ?: DeviceType.MICROPHONE
        val disabled = dict.optBoolean("disable", false)
        val operator = store.parseRoomUserInfo(dict.optJSONObject("operator"))
        listener.onAllDevicesDisabled(device, disabled, operator)
    }
}
