/*
 * Bridges the IM SDK's group-info list callback to a suspended coroutine: the list resumes it, and
 * an error resumes it with a ChatException carrying the SDK's code and description.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class GroupInfoListCallback(
    private val continuation: CancellableContinuation<List<V2TIMGroupInfo>>,
) : V2TIMValueCallback<List<V2TIMGroupInfo>> {
    override fun onSuccess(result: List<V2TIMGroupInfo>?) {
        // Null becomes an empty list.
        continuation.resume(result ?: emptyList())
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ChatException(code, desc))
    }
}
