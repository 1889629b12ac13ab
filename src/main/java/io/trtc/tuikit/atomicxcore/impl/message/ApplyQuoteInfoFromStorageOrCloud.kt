/*
 * Swaps resolved quote info into the store's message list by message ID, rebuilding the list and
 * retrying with compare-and-set so a list changed meanwhile is recomputed rather than overwritten.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo

internal suspend fun applyQuoteInfoFromStorageOrCloud(
    impl: MessageListStoreImpl,
    quoteInfoMap: Map<String, MessageQuoteInfo>
) {
    // Retry until the list is swapped without a concurrent change
    while (true) {
        val current = impl.messages.value
        val updated = current.map { message ->
            val replacement = quoteInfoMap[message.msgID] ?: return@map message
            // A null result from replaceQuoteForImpl keeps the original message unchanged.
            impl.replaceQuoteForImpl(message, replacement) ?: message
        }
        if (impl.messages.compareAndSet(current, updated)) {
            return
        }
    }
}
