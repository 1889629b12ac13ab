/*
 * Relays each list of MessageSearchResultItem that a flow emits to the SearchDispatcher as a
 * "messageResults" event.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem
import kotlinx.coroutines.flow.FlowCollector

class MessageResultsCollector(private val dispatcher: SearchDispatcher) : FlowCollector<List<MessageSearchResultItem>> {
    override suspend fun emit(value: List<MessageSearchResultItem>) {
        dispatch(value)
    }

    private suspend fun dispatch(list: List<MessageSearchResultItem>) {
            // The whole list, including an empty one, goes under a single map entry and is not
            // converted here.
            dispatcher.dispatch(
                dispatcher.getListenerKeyTemplate().copy(name = "messageResults"),
                mapOf("messageResults" to list)
            )
    }
}
