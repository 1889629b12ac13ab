/*
 * Bridges a CompletionHandler callback into a suspended coroutine. Success resumes it with Unit.
 * Failure resumes it with a ChatException that carries the code and description.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationCompletionHandler(
        private val continuation: CancellableContinuation<Unit>
        ) : CompletionHandler {

       /**
        * The coroutine waiting on this continuation rethrows this exception.
        */
       override fun onFailure(code: Int, desc: String) {
        continuation.resumeWithException(
         ChatException(code, desc)
         )
         }

         override fun onSuccess() {
                 continuation.resume(Unit)
         }
}
