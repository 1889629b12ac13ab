/*
 * Fetches history with the given option; any exception thrown becomes a failed Result instead of
 * propagating.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption

internal suspend fun MessageListStoreImpl.newerTask(
    newerOption: V2TIMMessageListGetOption,
): Result<List<V2TIMMessage>> {
    return runCatching {
        getHistoryMessagesForImpl(newerOption)
    }
}
