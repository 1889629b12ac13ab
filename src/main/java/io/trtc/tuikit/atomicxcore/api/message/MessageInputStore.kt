package io.trtc.tuikit.atomicxcore.api.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.message.MessageInputStoreImpl
import kotlin.jvm.JvmStatic

/**
 * 消息发送管理类
 *
 * @see SendMessagePayload
 * @see SendMessageOption
 */
abstract class MessageInputStore {

    /**
     * Callers get instances only through create, which hides the implementation type. Each store
     * is bound to the one conversation ID given here.
     */
    companion object {
        /**
         * 创建 MessageInputStore 实例
         *
         * @param conversationID 会话 ID
         * @return MessageInputStore 实例
         */
        @JvmStatic
        fun create(conversationID: String): MessageInputStore {
            // A new store is built on every call, so two calls with the same conversation ID yield
            // separate instances.
            return MessageInputStoreImpl(conversationID)
        }
    }

    /**
     * 发送消息
     *
     * @param payload 要发送的消息载荷
     * @param option 发送选项，可为 null
     * @param completion 发送完成回调，可为 null
     */
    abstract fun sendMessage(payload: SendMessagePayload, option: SendMessageOption? = null, completion: CompletionHandler? = null)
}
