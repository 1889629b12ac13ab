/*
 * Forwards an IM SDK create-group result to a CreateGroupCompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.group.CreateGroupCompletionHandler

internal class CreateGroupCallback(
    private val handler: CreateGroupCompletionHandler,
) : V2TIMValueCallback<String> {
    override fun onSuccess(groupID: String?) {
        // A null group ID is passed on as an empty string, so the handler never receives null.
        handler.onSuccess(groupID ?: "")
    }

    override fun onError(code: Int, desc: String?) {
        handler.onFailure(code, desc ?: "Create group failed")
    }
}
