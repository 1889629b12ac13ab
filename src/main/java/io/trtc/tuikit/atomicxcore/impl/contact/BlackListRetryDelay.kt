/*
 * Suspends for delayTime, then passes the same continuation, store and shared attempt counter back
 * to ContactStoreImpl.callFetchBlackListWithRetry, so the retry state carries across attempts.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Waits before retrying the black list request after an error.
internal suspend fun delayAndFetchBlackListWithRetry(
    delayTime: Long,
    continuation: CancellableContinuation<Map<String, ContactInfo>>,
    store: ContactStoreImpl,
    baseDelay: Long,
    increment: Long,
    attempt: Ref.IntRef,
    maxDelay: Long
) {
    // delay is cancellable, so cancelling the coroutine here skips the refetch.
    delay(delayTime)
    ContactStoreImpl.callFetchBlackListWithRetry(
        continuation,
        store,
        baseDelay,
        increment,
        attempt,
        maxDelay
    )
}
