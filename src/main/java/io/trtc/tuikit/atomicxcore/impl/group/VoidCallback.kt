/*
 * Resumes a Unit coroutine from an SDK V2TIMCallback and turns any error code and description into
 * a ChatException routed through ContactResumeHelper, as ActionCallback and OperationCallback do.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.contact.ContactResumeHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class VoidCallback(
    private val continuation: CancellableContinuation<Unit>
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        ContactResumeHelper.resumeWithException(ChatException(code, desc), continuation)
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
