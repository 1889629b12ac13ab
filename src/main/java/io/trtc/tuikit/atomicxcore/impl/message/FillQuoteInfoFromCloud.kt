/*
 * Resolves each message's quote against the store, marking the quote as deleted when its quoted
 * message can't be found, then merges the results into the message list on the main dispatcher.
 * Messages without quote info are skipped, and the merge uses compare-and-set retries so
 * concurrent list changes are recomputed, not lost.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fillQuoteInfoFromCloud(
    messages: List<MessageInfo>,
    impl: MessageListStoreImpl
) {
    val byMsgId = mutableMapOf<String, MessageQuoteInfo>()
    for (msg in messages) {
        val quoteInfo = msg.quoteInfo ?: continue
        val quotedMessage = impl.findQuotedMessageForImpl(quoteInfo)
        if (quotedMessage == null) {
            // The quoted message no longer exists
            byMsgId[msg.msgID] = quoteInfo.copy(
                messageStatus = MessageStatus.DELETED
            )
        } else {
            byMsgId[msg.msgID] = impl.buildQuoteForImpl(quotedMessage, quoteInfo)
        }
    }
    // With nothing resolved, the dispatcher switch and list rebuild are skipped.
    if (byMsgId.isEmpty()) {
        return
    }
    withContext(Dispatchers.Main) {
        // Retry until the list is swapped without a concurrent change
        while (true) {
            val current = impl.messages.value
            val updated = current.map { message ->
                val replaced = byMsgId[message.msgID] ?: return@map message
                // A null result from replaceQuoteForImpl leaves the message as it was.
                impl.replaceQuoteForImpl(message, replaced) ?: message
            }
            if (impl.messages.compareAndSet(current, updated)) {
                return@withContext
            }
        }
    }
}
