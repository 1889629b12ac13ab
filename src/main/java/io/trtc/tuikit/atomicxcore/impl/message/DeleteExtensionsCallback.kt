/*
 * Bridges the IM SDK's result callback for deleting message extensions to an optional
 * CompletionHandler, so the caller gets one success or failure for each delete request.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageExtensionResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * V2TIMValueCallback adapter for deleting message extensions.
 * Logs each extension whose result code is non-zero, then reports success.
 */
class DeleteExtensionsCallback(
    private val handler: CompletionHandler?
) : V2TIMValueCallback<List<V2TIMMessageExtensionResult>> {
    override fun onSuccess(results: List<V2TIMMessageExtensionResult>?) {
        results?.forEach { result ->
            if (result.resultCode != 0) {
                println("[MessageActionStore] Failed to delete extension: key=${result.extension?.extensionKey}, code=${result.resultCode}, message=${result.resultInfo}")
            }
        }
        // Success is reported even when some extensions failed one by one; only a request-level
        // error reaches onFailure.
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
