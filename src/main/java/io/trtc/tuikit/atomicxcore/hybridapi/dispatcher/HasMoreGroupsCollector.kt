/*
 * Relays each Boolean from a flow to the search dispatcher as a hasMoreGroups event, keyed by the
 * dispatcher's key template with the name replaced.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.flow.FlowCollector

class HasMoreGroupsCollector(
    private val dispatcher: SearchDispatcher
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val key = dispatcher.getListenerKeyTemplate().copy(name = "hasMoreGroups")
        dispatcher.dispatch(key, mapOf("hasMoreGroups" to value))
    }
}
