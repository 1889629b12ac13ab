package io.trtc.tuikit.atomicxcore.api.message

/**
 * 消息事件定义
 */
sealed class MessageEvent {

    /**
     * 收到新消息
     *
     * 事件携带收到的 [MessageInfo]。
     */
    data class OnReceiveNewMessage(
        /** 新收到的消息 */
        val message: MessageInfo
    ) : MessageEvent()
}
