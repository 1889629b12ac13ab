/*
 * Mirrors three ConversationListStore state flows to hybrid listeners. A key subscribed by name is
 * sent that flow's current value immediately. The first subscription launches one collector per
 * flow, which re-sends every later value under the template key renamed to match.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.launch

class ConversationListDispatcher(
    private val store: ConversationListStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (String, String) -> Unit
) : Dispatcher(onEvent) {
    override fun onKeySubscribed(key: HybridListenerKey) {
        val state = store.state
        // Names outside these three cases are ignored, so such a key receives nothing from this
        // method.
        when (key.name) {
            "conversationList" -> {
                dispatch(key, mapOf("conversationList" to state.conversationList.value))
            }
            "hasMoreConversations" -> {
                dispatch(key, mapOf("hasMoreConversations" to state.hasMoreConversations.value))
            }
            "totalUnreadCount" -> {
                dispatch(key, mapOf("totalUnreadCount" to state.totalUnreadCount.value))
            }
        }
    }

    override fun onFirstSubscribe() {
        val state = store.state
        // Each flow needs its own coroutine because collect suspends until its flow completes, so
        // sequential collects in one coroutine would hold back the later flows.
        scope.launch {
            state.conversationList.collect { value -> dispatch(listenerKeyTemplate.copy(name = "conversationList"), mapOf("conversationList" to value)) }
        }
        scope.launch {
            state.hasMoreConversations.collect { value -> dispatch(listenerKeyTemplate.copy(name = "hasMoreConversations"), mapOf("hasMoreConversations" to value)) }
        }
        scope.launch {
            state.totalUnreadCount.collect { value -> dispatch(listenerKeyTemplate.copy(name = "totalUnreadCount"), mapOf("totalUnreadCount" to value)) }
        }
    }

    override fun onLastUnsubscribe() {
        keys.clear()
    }
}
