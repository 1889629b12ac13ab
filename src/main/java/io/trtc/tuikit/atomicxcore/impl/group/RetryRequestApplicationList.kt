package io.trtc.tuikit.atomicxcore.impl.group

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Waits for the given back-off delay, then requests the group application list again.
internal suspend fun retryRequestApplicationList(
    delayMs: Long,
    impl: GroupStoreImpl,
    completion: CompletionHandler,
    baseDelayMs: Long,
    incrementDelayMs: Long,
    attempt: Ref.IntRef,
    maxDelayMs: Long,
) {
    // Suspends first, so cancelling the calling coroutine during the wait skips the retry.
    delay(delayMs)
    // The same attempt reference is passed along, so the counter persists across retries.
    with(impl) { completion.requestGroupApplicationList(baseDelayMs, incrementDelayMs, attempt, maxDelayMs) }
}
