/*
 * Suspending wrapper that fills reaction info for the given messages through the store.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

internal suspend fun reactionTask(impl: MessageActionStoreImpl, messageList: List<MessageInfo>) {
    impl.fillReactionInfo(messageList)
}
