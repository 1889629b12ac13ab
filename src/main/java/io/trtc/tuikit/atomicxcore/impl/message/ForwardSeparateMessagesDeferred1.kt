/*
 * Waits delayTime milliseconds, then sends one forwarded message and turns any exception from the
 * send into a failed Result.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.delay

 internal suspend fun forwardSeparateMessagesDeferred1(delayTime: Long, impl: MessageListStoreImpl, messageInfo: MessageInfo, conversationID: String): Result<Unit> {
        delay(delayTime)
        return runCatching {
        impl.awaitSend(messageInfo, conversationID)
        }
}
