/*
 * Relays each Int count that a flow emits to the SearchDispatcher as a "messageResultTotalCount"
 * event.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import kotlinx.coroutines.flow.FlowCollector

class MessageResultTotalCountCollector(private val dispatcher: SearchDispatcher) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        dispatch(value)
    }

    private suspend fun dispatch(count: Int) {
            // The count is sent as it is, including zero, inside a one-entry map.
            dispatcher.dispatch(
                dispatcher.getListenerKeyTemplate().copy(name = "messageResultTotalCount"),
                mapOf("messageResultTotalCount" to count)
            )
    }
}
