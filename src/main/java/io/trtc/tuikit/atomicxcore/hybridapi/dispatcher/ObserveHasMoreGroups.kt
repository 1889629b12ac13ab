/*
 * Suspends while collecting hasMoreGroups, relaying every value to the dispatcher for as long as
 * the flow emits.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.search.SearchState

suspend fun observeHasMoreGroups(state: SearchState, dispatcher: SearchDispatcher) {
    state.hasMoreGroups.collect(HasMoreGroupsCollector(dispatcher))
}
