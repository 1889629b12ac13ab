/*
 * Resumes a suspended coroutine with the group attributes map the IM SDK returns, or with a
 * ChatException on error.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class GroupAttributesCallback(
    private val continuation: CancellableContinuation<Map<String, String>>,
) : V2TIMValueCallback<Map<String, String>> {
    override fun onSuccess(result: Map<String, String>?) {
        // A null result resumes with an empty map, so the awaiting caller never sees null.
        continuation.resume(result ?: emptyMap())
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ChatException(code, desc))
    }
}
