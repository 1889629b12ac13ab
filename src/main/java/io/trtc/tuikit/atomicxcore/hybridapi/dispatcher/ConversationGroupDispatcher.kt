/*
 * Bridges a ConversationGroupStore's group list to hybrid listeners. A newly subscribed
 * "groupList" key is sent the current value at once, and one collector launched on the first
 * subscription sends each later value under a copy of the template key.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.launch

class ConversationGroupDispatcher(
    private val store: ConversationGroupStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (String, String) -> Unit
) : Dispatcher(onEvent) {
    override fun onKeySubscribed(key: HybridListenerKey) {
        // Any other key name gets no initial value here.
        when (key.name) {
            "groupList" -> {
                dispatch(key, mapOf("groupList" to store.state.groupList.value))
            }
        }
    }

    override fun onFirstSubscribe() {
        scope.launch {
            store.state.groupList.collect { value -> dispatch(listenerKeyTemplate.copy(name = "groupList"), mapOf("groupList" to value)) }
        }
    }

    override fun onLastUnsubscribe() {
        keys.clear()
    }
}
