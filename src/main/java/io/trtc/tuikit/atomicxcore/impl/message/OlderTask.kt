/*
 * Fetches history like newerTask but reverses the returned order; exceptions become a failed
 * Result.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption

internal suspend fun MessageListStoreImpl.olderTask(
    olderOption: V2TIMMessageListGetOption,
): Result<List<V2TIMMessage>> {
    return runCatching {
        getHistoryMessagesForImpl(olderOption).reversed()
    }
}
