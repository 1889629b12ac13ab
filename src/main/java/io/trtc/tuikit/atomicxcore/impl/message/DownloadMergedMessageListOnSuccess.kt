/*
 * Fills quote and reaction info for a merged message list in parallel, then reports the same list
 * to the completion handler as a success.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MergedMessageListCompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun downloadMergedMessageListOnSuccess(
    completion: MergedMessageListCompletionHandler,
    messageList: List<MessageInfo>,
    impl: MessageActionStoreImpl
) = coroutineScope {
    val quote = async { quoteTask(impl, messageList) }
    val reaction = async { reactionTask(impl, messageList) }
    // If either task throws, coroutineScope cancels the other and rethrows, so onSuccess is never
    // reached.
    quote.await()
    reaction.await()
    completion.onSuccess(messageList)
}
