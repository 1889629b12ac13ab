/*
 * Starts suspend lambdas, with or without a receiver, and resumes Unit continuations through their
 * dispatcher with cancellable resumption, using kotlinx internal APIs. Each entry point runs its
 * work inside invokeSafely. Any throwable raised while creating, intercepting or resuming is
 * reported as a failure to the given completion or caller continuation.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

private fun resumeWithException(
	continuation: Continuation<*>,
	e: Throwable
) {
	continuation.resumeWith(Result.failure(e))
	// Rethrowing after the failed resume means the code that started the coroutine also sees the
	// error.
	throw e
}

private inline fun invokeSafely(continuation: Continuation<*>, handler: () -> Unit) {
	try {
		handler.invoke()
	} catch (e: Throwable) {
		resumeWithException(continuation, e)
	}
}

@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) = invokeSafely(completion) {
	createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
}

public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
	receiver: R,
	completion: Continuation<T>,
	onCancellation: ((cause: Throwable) -> Unit)? = null
) = invokeSafely(completion) {
	createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

internal fun Continuation<Unit>.resumeCancellable(caller: Continuation<*>) = invokeSafely(caller) {
	intercepted().resumeCancellableWith(Result.success(Unit))
}
