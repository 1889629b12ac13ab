/*
 * Bridges a GroupStore to hybrid listeners by turning its state values and group events into named
 * payloads passed to dispatch. When a key is subscribed, onKeySubscribed sends the current value
 * for that key at once. onFirstSubscribe starts one coroutine per source in the inherited scope,
 * so later changes are pushed too. Each pushed key is the template key with only its name
 * replaced, and the name picks which listener gets the payload. Group events are first flattened
 * by buildPayload into an event type string and a field map.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.group.GroupEvent
import io.trtc.tuikit.atomicxcore.api.group.GroupStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.launch

/**
 * Forwards GroupStore state changes and group events to hybrid listeners.
 */
class GroupDispatcher(
    private val store: GroupStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (String, String) -> Unit,
) : Dispatcher(onEvent) {

    data class GroupEventPayload(
        val eventType: String,
        val data: Map<String, Any>,
    )

    /**
     * The when covers each GroupEvent subtype with no else branch, and each case copies that
     * event's fields under their own names. For example, a kick yields type OnKickedFromGroup with
     * groupID and opUser.
     */
    private fun buildPayload(event: GroupEvent): GroupEventPayload = when (event) {
        is GroupEvent.OnGroupDismissed ->
            GroupEventPayload(
                "OnGroupDismissed",
                mapOf("groupID" to event.groupID, "opUser" to event.opUser),
            )

        is GroupEvent.OnKickedFromGroup ->
            GroupEventPayload(
                "OnKickedFromGroup",
                mapOf("groupID" to event.groupID, "opUser" to event.opUser),
            )

        is GroupEvent.OnQuitFromGroup ->
            GroupEventPayload(
                "OnQuitFromGroup",
                mapOf("groupID" to event.groupID),
            )

        is GroupEvent.OnReceiveJoinApplication ->
            GroupEventPayload(
                "OnReceiveJoinApplication",
                mapOf(
                    "groupID" to event.groupID,
                    "member" to event.member,
                    "opReason" to event.opReason,
                ),
            )

        is GroupEvent.OnApplicationProcessed ->
            GroupEventPayload(
                "OnApplicationProcessed",
                mapOf(
                    "groupID" to event.groupID,
                    "opUser" to event.opUser,
                    "opResult" to event.opResult,
                    "opReason" to event.opReason,
                ),
            )
    }


    /**
     * Sends the current snapshot so a new subscriber need not wait for a change. A key named
     * groupEvent, or any other name, gets nothing here because events are not replayed.
     */
    override fun onKeySubscribed(key: HybridListenerKey) {
        val state = store.state
        when (key.name) {
            "joinedGroupList" -> dispatch(key, mapOf("joinedGroupList" to state.joinedGroupList.value))
            "applicationList" -> dispatch(key, mapOf("applicationList" to state.applicationList.value))
            "unreadApplicationCount" -> dispatch(
                key,
                mapOf("unreadApplicationCount" to state.unreadApplicationCount.value)
            )
        }
    }

    override fun onFirstSubscribe() {
        val state = store.state

        // Each collect suspends for as long as the scope lives, so every source runs in its own
        // launch. Collecting them one after another in one coroutine would leave the later sources
        // unread.
        scope.launch {
            state.joinedGroupList.collect { list ->
                dispatch(
                    listenerKeyTemplate.copy(name = "joinedGroupList"),
                    mapOf("joinedGroupList" to list),
                )
            }
        }

        scope.launch {
            state.applicationList.collect { list ->
                dispatch(
                    listenerKeyTemplate.copy(name = "applicationList"),
                    mapOf("applicationList" to list),
                )
            }
        }

        scope.launch {
            state.unreadApplicationCount.collect { count ->
                dispatch(
                    listenerKeyTemplate.copy(name = "unreadApplicationCount"),
                    mapOf("unreadApplicationCount" to count),
                )
            }
        }

        scope.launch {
            store.groupEventFlow.collect { event ->
                val payload = buildPayload(event)
                dispatch(
                    listenerKeyTemplate.copy(name = "groupEvent"),
                    mapOf(
                        "eventType" to payload.eventType,
                        "data" to payload.data,
                    ),
                )
            }
        }
    }

    /**
     * Empties the inherited keys collection once no listener remains.
     */
    override fun onLastUnsubscribe() {
        keys.clear()
    }
}
