/*
 * Handles the result of a one-direction history page request by converting the returned messages
 * and merging them into the store's message list on the main thread. Work launched on the store's
 * scope first collects quote lookups through fillQuotesFromStorage. It then updates the list, the
 * has-more flags and missing details, and calls the handler. Only after that does it pass the
 * collected messages to fillQuoteInfoFromStorage. Failures go straight to the handler and leave
 * store state untouched.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageLoadDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageLoadOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LoadHistoryMessagesCallback(
    private val option: MessageLoadOption,
    private val impl: MessageListStoreImpl,
    private val handler: CompletionHandler?,
    private val isLoadMore: Boolean,
) : V2TIMValueCallback<List<V2TIMMessage>> {

    override fun onSuccess(msgs: List<V2TIMMessage>) {
        // OLDER pages are reversed before conversion, and infos is later prepended to the list in
        // that order.
        val infos = if (option.direction == MessageLoadDirection.OLDER) {
            impl.toMessageInfos(msgs.reversed())
        } else {
            impl.toMessageInfos(msgs)
        }
        impl.getScope().launch {
            // Collect the messages that still need to be resolved from storage
            val messagesNeedStorageResolve = impl.fillQuotesFromStorage(infos)

            withContext(Dispatchers.Main) {
                // Atomically replace or extend the message list
                var isSuccess = false
                // Retries until compareAndSet succeeds, so a list change made between the read and
                // the write is rebuilt from the new value instead of being overwritten.
                while (!isSuccess) {
                    val originValue = impl.getMessages().value
                    val newValue = when {
                        !isLoadMore -> {
                            infos
                        }
                        option.direction == MessageLoadDirection.OLDER -> {
                            infos + originValue
                        }
                        else -> {
                            originValue + infos
                        }
                    }
                    isSuccess = impl.getMessages().compareAndSet(originValue, newValue)
                }
                // Update hasMoreOlder flag if loading older messages
                if (option.direction == MessageLoadDirection.OLDER) {
                    // A full page counts as more being available: with pageCount 20, receiving 20
                    // messages gives true and receiving 15 gives false.
                    impl.getHasMoreOlder().value = msgs.size >= option.pageCount
                }
                impl.getHasMoreNewer().value =
                    if (option.direction == MessageLoadDirection.NEWER) {
                        msgs.size >= option.pageCount
                    } else {
                        impl.getHasMoreNewer().value
                    }
                impl.fetchMissingDetails(infos)
                handler?.onSuccess()
            }
            impl.fillQuoteInfoFromStorage(messagesNeedStorageResolve)
        }
    }

    override fun onError(code: Int, desc: String) {
        handler?.onFailure(code, desc)
    }
}
