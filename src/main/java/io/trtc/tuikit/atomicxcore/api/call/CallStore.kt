/*
 * Declares the abstract call API: placing, joining, accepting, rejecting and hanging up calls,
 * inviting more participants, and querying or deleting recent calls, with each of these reporting
 * back through an optional CompletionHandler. Callers reach it through shared, which holds
 * CallStoreImpl.shared. Experimental JSON calls and event subscriptions sit beside the typed
 * methods, and the EngineHandle returned by subscribeExperimentalEvent is the token that
 * unsubscribeExperimentalEvent takes.
 */
package io.trtc.tuikit.atomicxcore.api.call

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ExperimentalAPICallback
import io.trtc.tuikit.atomicxcore.impl.call.CallStoreImpl

abstract class CallStore {

    abstract val observerState: CallState

    abstract fun addListener(listener: CallListener)

    abstract fun removeListener(listener: CallListener)

    abstract fun calls(
        participantIds: List<String>,
        mediaType: CallMediaType,
        params: CallParams?,
        completion: CompletionHandler?,
    )

    abstract fun join(callId: String, completion: CompletionHandler?)

    abstract fun accept(completion: CompletionHandler?)

    abstract fun reject(completion: CompletionHandler?)

    abstract fun hangup(completion: CompletionHandler?)

    abstract fun invite(
        participantIds: List<String>,
        params: CallParams?,
        completion: CompletionHandler?,
    )

    abstract fun queryRecentCalls(
        cursor: String,
        count: Int,
        completion: CompletionHandler?,
    )

    abstract fun deleteRecentCalls(
        callIdList: List<String>,
        completion: CompletionHandler?,
    )

    abstract fun callExperimentalAPI(jsonStr: String)

    abstract fun callExperimentalAPI(
        jsonStr: String,
        completion: ExperimentalAPICallback?,
    )

    abstract fun subscribeExperimentalEvent(
        event: String,
        callback: (String, String) -> Unit,
    ): EngineHandle

    abstract fun unsubscribeExperimentalEvent(
        token: EngineHandle,
    )

    companion object {
        // @JvmStatic lets Java callers write CallStore.getShared() instead of going through
        // CallStore.Companion.
        @JvmStatic
        val shared: CallStore = CallStoreImpl.shared
    }
}
