package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.contact.ContactStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.launch

internal class ContactDispatcher(
    private val store: ContactStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (String, String) -> Unit
) : Dispatcher(onEvent) {

    /**
     * Sends a one-off snapshot of the current value to the key that just subscribed, so it does
     * not wait for the next change. Names not matched here send nothing.
     */
    override fun onKeySubscribed(key: HybridListenerKey) {
        val state = store.state
        // The payload map key always equals the subscribed name.
        when (key.name) {
            "friendList" -> dispatch(key, mapOf("friendList" to state.friendList.value))
            "friendApplicationUnreadCount" -> dispatch(
                key,
                mapOf("friendApplicationUnreadCount" to state.friendApplicationUnreadCount.value)
            )

            "blackList" -> dispatch(key, mapOf("blackList" to state.blackList.value))

            "friendApplicationList" -> dispatch(
                key,
                mapOf("friendApplicationList" to state.friendApplicationList.value)
            )
        }
    }

    override fun onFirstSubscribe() {
        val state = store.state

        // Each state gets its own collector in scope, so one stream never blocks another.
        // Collectors re-emit through keys copied from listenerKeyTemplate with the state's name.
        scope.launch {
            state.friendList.collect { list ->
                dispatch(listenerKeyTemplate.copy(name = "friendList"), mapOf("friendList" to list))
            }
        }
        scope.launch {
            state.blackList.collect { list ->
                dispatch(listenerKeyTemplate.copy(name = "blackList"), mapOf("blackList" to list))
            }
        }
        scope.launch {
            state.friendApplicationList.collect { list ->
                dispatch(
                    listenerKeyTemplate.copy(name = "friendApplicationList"),
                    mapOf("friendApplicationList" to list)
                )
            }
        }
        scope.launch {
            state.friendApplicationUnreadCount.collect { count ->
                dispatch(
                    listenerKeyTemplate.copy(name = "friendApplicationUnreadCount"),
                    mapOf("friendApplicationUnreadCount" to count)
                )
            }
        }
    }

    /**
     * Only the keys are cleared here. The collectors launched in onFirstSubscribe are not
     * cancelled in this method.
     */
    override fun onLastUnsubscribe() {
        keys.clear()
    }
}
