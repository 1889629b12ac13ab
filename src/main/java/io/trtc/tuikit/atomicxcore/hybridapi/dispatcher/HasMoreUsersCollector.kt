/*
 * Relays each Boolean that a flow emits to the SearchDispatcher as a "hasMoreUsers" event, with
 * one dispatch per value.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import kotlinx.coroutines.flow.FlowCollector

class HasMoreUsersCollector(private val dispatcher: SearchDispatcher) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        dispatch(value)
    }

    private suspend fun dispatch(hasMore: Boolean) {
            // The event name and the payload key are the same string.
            dispatcher.dispatch(
                dispatcher.getListenerKeyTemplate().copy(name = "hasMoreUsers"),
                mapOf("hasMoreUsers" to hasMore)
            )
    }
}
