/*
 * Reduces the IM SDK's per-group result list to a single V2TIMGroupInfo for a suspended coroutine,
 * reading only the first entry.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class GroupInfoResultCallback(
    private val continuation: CancellableContinuation<V2TIMGroupInfo>,
) : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    override fun onSuccess(result: List<V2TIMGroupInfoResult>?) {
        val groupResult = result?.firstOrNull()
        // The SDK call can succeed while its entry failed, so a missing entry, a nonzero
        // resultCode or a null groupInfo is raised as an error instead.
        if (groupResult == null || groupResult.resultCode != 0 || groupResult.groupInfo == null) {
            continuation.resumeWithException(
                ChatException(
                    groupResult?.resultCode ?: -1,
                    groupResult?.resultMessage ?: "No group info returned"
                )
            )
            // Returning here keeps the continuation from being resumed a second time.
            return
        }
        continuation.resume(groupResult.groupInfo)
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ChatException(code, desc))
    }
}
