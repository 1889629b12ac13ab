/*
 * Relays a group member store's member list and its more-members flag to hybrid listeners. A newly
 * subscribed key gets the current value at once. The first subscriber starts two collectors in the
 * shared scope that send each later value. Those events use the template key with only its name
 * changed.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.group.GroupMemberStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.launch

class GroupMemberDispatcher(
    private val store: GroupMemberStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (String, String) -> Unit
) : Dispatcher(onEvent) {

    override fun onKeySubscribed(key: HybridListenerKey) {
        val state = store.state
        // Key names other than these two are ignored, so no snapshot is sent for them.
        when (key.name) {
            "memberList"      -> dispatch(key, mapOf("memberList" to state.memberList.value))
            "hasMoreMembers"  -> dispatch(key, mapOf("hasMoreMembers" to state.hasMoreMembers.value))
        }
    }

    override fun onFirstSubscribe() {
        val state = store.state
        scope.launch {
            state.memberList.collect {
                // The copy keeps every field of the template except the name, so all member-list
                // events share one target key.
                dispatch(listenerKeyTemplate.copy(name = "memberList"), mapOf("memberList" to it))
            }
        }
        scope.launch {
            state.hasMoreMembers.collect {
                dispatch(listenerKeyTemplate.copy(name = "hasMoreMembers"), mapOf("hasMoreMembers" to it))
            }
        }
    }

    /**
     * Only the tracked keys are dropped when the last listener leaves.
     */
    override fun onLastUnsubscribe() { keys.clear() }
}
