/*
 * Applies a successful two-direction load: it replaces the message list outright, sets each
 * has-more flag, fetches missing details, then signals success.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageLoadOption

internal class LoadTwoSideSuccess(
    private val impl: MessageListStoreImpl,
    private val messages: List<MessageInfo>,
    private val olderMessages: List<V2TIMMessage>,
    private val option: MessageLoadOption,
    private val newerMessages: List<V2TIMMessage>,
    private val completion: CompletionHandler?
) {
    fun execute() {
        impl.getMessages().value = messages
        // Only the raw page sizes are compared, so 20 older messages with pageCount 20 means more
        // older messages may exist.
        impl.getHasMoreOlder().value = olderMessages.size >= option.pageCount
        impl.getHasMoreNewer().value = newerMessages.size >= option.pageCount
        impl.fetchMissingDetails(messages)
        completion?.onSuccess()
    }
}
