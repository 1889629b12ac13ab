/*
 * Relays each Int that a flow emits to the SearchDispatcher as a "userTotalCount" event, with one
 * dispatch per value.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import kotlinx.coroutines.flow.FlowCollector

class UserTotalCountCollector(private val dispatcher: SearchDispatcher) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        dispatch(value)
    }

    private suspend fun dispatch(count: Int) {
            // The dispatch is awaited, so the next count is not taken until it returns.
            dispatcher.dispatch(
                dispatcher.getListenerKeyTemplate().copy(name = "userTotalCount"),
                mapOf("userTotalCount" to count)
            )
    }
}
