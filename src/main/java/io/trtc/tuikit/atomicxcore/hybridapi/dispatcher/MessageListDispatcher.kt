/*
 * Bridges a MessageListStore's state flows and message events to a hybrid listener callback. On
 * the first subscription it launches one coroutine for each of the four state flows and one for
 * the event flow. Each coroutine copies the listener key template with a fixed name and dispatches
 * a map keyed by that name. A newly subscribed key is sent the current value of its matching state
 * at once, so a late subscriber does not wait for the next change.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.launch

class MessageListDispatcher(
    private val store: MessageListStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (String, String) -> Unit
) : Dispatcher(onEvent) {

    override fun onKeySubscribed(key: HybridListenerKey) {
        val state = store.state
        // A name outside these four, including "messageEvent", dispatches nothing here, since
        // events have no current value to replay.
        when (key.name) {
            "messageList" -> dispatch(key, mapOf("messageList" to state.messageList.value))
            "hasOlderMessages" -> dispatch(key, mapOf("hasOlderMessages" to state.hasOlderMessages.value))
            "hasNewerMessages" -> dispatch(key, mapOf("hasNewerMessages" to state.hasNewerMessages.value))
            "pinnedMessageList" -> dispatch(key, mapOf("pinnedMessageList" to state.pinnedMessageList.value))
        }
    }

    override fun onFirstSubscribe() {
        val state = store.state
        
        scope.launch {
            state.messageList.collect { messages ->
                val key = listenerKeyTemplate.copy(name = "messageList")
                dispatch(key, mapOf("messageList" to messages))
            }
        }

        scope.launch {
            state.hasOlderMessages.collect { has ->
                val key = listenerKeyTemplate.copy(name = "hasOlderMessages")
                dispatch(key, mapOf("hasOlderMessages" to has))
            }
        }

        scope.launch {
            state.hasNewerMessages.collect { has ->
                val key = listenerKeyTemplate.copy(name = "hasNewerMessages")
                dispatch(key, mapOf("hasNewerMessages" to has))
            }
        }

        scope.launch {
            state.pinnedMessageList.collect { pinned ->
                val key = listenerKeyTemplate.copy(name = "pinnedMessageList")
                dispatch(key, mapOf("pinnedMessageList" to pinned))
            }
        }

        scope.launch {
            // Each event is turned into an eventType/data pair. For example, OnReceiveNewMessage
            // is sent as eventType "OnReceiveNewMessage" with data {"message": message}.
            store.messageEventFlow.collect { event ->
                val payload = createNewMessagePayload(event)
                val key = listenerKeyTemplate.copy(name = "messageEvent")
                dispatch(
                    key,
                    mapOf(
                        "eventType" to payload.eventType,
                        "data" to payload.data
                    )
                )
            }
        }
    }

    override fun onLastUnsubscribe() {
        keys.clear()
    }

    private fun createNewMessagePayload(event: MessageEvent): MessageEventPayload {
        // This when is used as an expression and has no else branch, so each new MessageEvent
        // subtype needs its own branch here for the code to compile.
        return when (event) {
            is MessageEvent.OnReceiveNewMessage -> MessageEventPayload(
                eventType = "OnReceiveNewMessage",
                data = mapOf("message" to event.message)
            )
        }
    }

    /**
     * An intermediate shape that onFirstSubscribe flattens into the dispatched "eventType"/"data"
     * map.
     */
    data class MessageEventPayload(
        val eventType: String,
        val data: Map<String, Any>
    )
}
