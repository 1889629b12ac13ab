/*
 * Adapts an SDK callback to an optional CompletionHandler and passes a null description on as
 * empty; a null handler ignores both outcomes.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class V2TimCallbackAdapter(
        private val handler: CompletionHandler?
        ) : V2TIMCallback {

       override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
        }

       override fun onSuccess() {
        handler?.onSuccess()
        }
}
