/*
 * Turns the SDK's add-friend result into a CompletionHandler call that reports success or failure.
 * A null handler makes every outcome a no-op.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class AddFriendCallback(
    private val handler: CompletionHandler?
) : V2TIMValueCallback<V2TIMFriendOperationResult> {
    override fun onSuccess(result: V2TIMFriendOperationResult?) {
        // A null result counts as code 0, so it is reported as success.
        if ((result?.resultCode ?: 0) == 0) {
            handler?.onSuccess()
        } else {
            handler?.onFailure(result?.resultCode ?: 0, result?.resultInfo ?: "Add friend failed")
        }
    }

    override fun onError(code: Int, message: String?) {
        handler?.onFailure(code, message ?: "Add friend failed")
    }
}
