/*
 * Awaits each separate-forward result in list order, then reports exactly once: failure with the
 * last recorded error, otherwise success.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import kotlinx.coroutines.Deferred

/**
 * 等待每条分条转发的结果
 * 有失败时以最后一个错误回调失败，否则回调成功
 */
 internal suspend fun forwardSeparateMessages1(deferredList: List<Deferred<Result<Unit>>>, completion: CompletionHandler?) {
        var lastError: Pair<Int, String>? = null
        deferredList.forEach { deferred ->
        deferred.await().onFailure { error ->
        if (error is ChatException) {
        lastError = error.errorCode to (error.message ?: "")
        }
        }
        }
        if (lastError != null) {
         completion?.onFailure(lastError!!.first, lastError!!.second)
         } else {
         completion?.onSuccess()
         }
}
