package io.trtc.tuikit.atomicxcore.impl.view.live

// 视频状态变化事件
 data class VideoStateChange(
    val userId: String,
    val hasVideo: Boolean,
    val streamType: Int,
    val reason: Int,
)
