package io.trtc.tuikit.atomicxcore.api.barrage

/**
 * Events about custom messages.
 */
sealed class CustomMessageEvent {
    /**
     * Custom message received
     *
     * @param barrage Barrage Model
     */
    data class CustomMessageReceived(val barrage: Barrage) : CustomMessageEvent()
}
