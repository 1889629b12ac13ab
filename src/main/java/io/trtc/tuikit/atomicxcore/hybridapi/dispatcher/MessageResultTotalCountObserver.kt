/*
 * Collects messageResultTotalCount with a MessageResultTotalCountCollector, dispatching every
 * count until the flow ends or the coroutine is cancelled.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.search.SearchState

suspend fun SearchState.observeMessageResultTotalCount(dispatcher: SearchDispatcher) {
    messageResultTotalCount.collect(MessageResultTotalCountCollector(dispatcher))
}
