/*
 * Pipes hasMoreUsers into a new HasMoreUsersCollector and suspends while the flow keeps emitting.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.search.SearchState

suspend fun SearchState.observeHasMoreUsers(dispatcher: SearchDispatcher) {
    hasMoreUsers.collect(HasMoreUsersCollector(dispatcher))
}
