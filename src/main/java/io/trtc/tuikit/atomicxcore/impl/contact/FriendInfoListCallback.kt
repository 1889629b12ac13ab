/*
 * Bridges the SDK's friend-info list callback to a suspended coroutine. It resumes the coroutine
 * with the list, or throws a ChatException built from the SDK error code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FriendInfoListCallback(
    private val continuation: CancellableContinuation<List<V2TIMFriendInfo>>
) : V2TIMValueCallback<List<V2TIMFriendInfo>> {

    override fun onSuccess(result: List<V2TIMFriendInfo>?) {
        // A null list resumes with an empty list, so callers never see null.
        continuation.resume(result ?: emptyList())
    }

    override fun onError(code: Int, message: String?) {
        continuation.resumeWithException(ChatException(code, message))
    }
}
