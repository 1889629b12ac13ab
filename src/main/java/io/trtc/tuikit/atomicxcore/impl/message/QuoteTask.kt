/*
 * Suspending wrapper that fills quote info for the given messages through the store.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

internal suspend fun quoteTask(impl: MessageActionStoreImpl, messageList: List<MessageInfo>) {
    impl.fillQuoteInfo(messageList)
}
