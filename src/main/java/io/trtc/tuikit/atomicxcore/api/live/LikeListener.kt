package io.trtc.tuikit.atomicxcore.api.live

/**
 * Like event listener
 */
abstract class LikeListener {
    /**
     * Received a like
     * @param liveID room ID
     * @param totalLikesReceived Total number of likes in the current room
     * @param sender Sender information
     */
    open fun onReceiveLikesMessage(liveID: String, totalLikesReceived: Long, sender: LiveUserInfo) {}
}
