package io.trtc.tuikit.atomicxcore.engine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

// Maps an engine result (code 0 means success) onto the optional completion handler.
class CompletionCallback(private val handler: CompletionHandler?) : (Int, String, String?) -> Unit {
    override fun invoke(code: Int, message: String, extra: String?) {
        // The extra string is ignored; only code and message reach the handler, and a null handler
        // drops the result.
        if (code == 0) handler?.onSuccess()
        else handler?.onFailure(code, message)
    }
}
