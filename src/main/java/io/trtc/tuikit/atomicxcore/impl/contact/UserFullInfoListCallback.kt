/*
 * Bridges the SDK's user-profile list callback to a suspended coroutine. It resumes with the
 * returned profiles, or throws a ChatException built from the error code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UserFullInfoListCallback(
    private val continuation: CancellableContinuation<List<V2TIMUserFullInfo>>
) : V2TIMValueCallback<List<V2TIMUserFullInfo>> {

    override fun onSuccess(result: List<V2TIMUserFullInfo>?) {
        // A null result resumes with an empty list rather than null.
        continuation.resume(result ?: emptyList())
    }

    override fun onError(code: Int, message: String?) {
        continuation.resumeWithException(ChatException(code, message))
    }
}
