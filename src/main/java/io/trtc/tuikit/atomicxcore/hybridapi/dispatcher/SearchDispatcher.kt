/*
 * Forwards the search store's state fields to the hybrid bridge as named events, each carrying a
 * one-entry map whose key is the field name. A key that subscribes gets an immediate replay of its
 * field's current value. The first subscription starts one coroutine per field in the inherited
 * scope. Each of these coroutines sends every new value under a copy of the key template renamed
 * to that field. The inner collector classes pass values through the same dispatch path for flows
 * collected elsewhere.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * SearchDispatcher - Manages SearchStore custom listeners for hybrid bridge layer.
 */
class SearchDispatcher(
    private val store: SearchStore,
    private val listenerKeyTemplate: HybridListenerKey,
    onEvent: (eventName: String, paramsJson: String) -> Unit
) : Dispatcher(onEvent) {

    /**
     * Replays the current value of one field to a key that has just subscribed, so it need not
     * wait for the next change. The key's name must match a case label exactly. An unknown
     * name falls through and sends nothing.
     */
    override fun onKeySubscribed(key: HybridListenerKey) {
        // The state is fetched once, and each branch reads its field's `.value` at call time, so
        // the reply holds whatever the store holds now.
        val state = store.state
        // For example, a key named "hasMoreUsers" while that field is false sends the map
        // {"hasMoreUsers" to false} to that same key rather than to a template copy. The fifteen
        // labels here match the fifteen names used in onFirstSubscribe.
        when (key.name) {
            "hasMoreFriends" -> dispatch(key, mapOf("hasMoreFriends" to state.hasMoreFriends.value))
            "friendList" -> dispatch(key, mapOf("friendList" to state.friendList.value))
            "groupList" -> dispatch(key, mapOf("groupList" to state.groupList.value))
            "groupMemberTotalCount" -> dispatch(key, mapOf("groupMemberTotalCount" to state.groupMemberTotalCount.value))
            "hasMoreGroupMembers" -> dispatch(key, mapOf("hasMoreGroupMembers" to state.hasMoreGroupMembers.value))
            "userList" -> dispatch(key, mapOf("userList" to state.userList.value))
            "groupMemberList" -> dispatch(key, mapOf("groupMemberList" to state.groupMemberList.value))
            "userTotalCount" -> dispatch(key, mapOf("userTotalCount" to state.userTotalCount.value))
            "hasMoreGroups" -> dispatch(key, mapOf("hasMoreGroups" to state.hasMoreGroups.value))
            "groupTotalCount" -> dispatch(key, mapOf("groupTotalCount" to state.groupTotalCount.value))
            "hasMoreUsers" -> dispatch(key, mapOf("hasMoreUsers" to state.hasMoreUsers.value))
            "friendTotalCount" -> dispatch(key, mapOf("friendTotalCount" to state.friendTotalCount.value))
            "messageResultTotalCount" -> dispatch(key, mapOf("messageResultTotalCount" to state.messageResultTotalCount.value))
            "messageResults" -> dispatch(key, mapOf("messageResults" to state.messageResults.value))
            "hasMoreMessageResults" -> dispatch(key, mapOf("hasMoreMessageResults" to state.hasMoreMessageResults.value))
        }
    }

    /**
     * Each field gets its own launched coroutine because collect suspends while it waits for
     * values. Collecting two fields in one coroutine would leave the second one waiting behind the
     * first. Renaming a field means changing the case label above, the template copy name and the
     * map key together, or subscribers stop matching.
     */
    override fun onFirstSubscribe() {
        val state = store.state

        scope.launch {
            // Each emitted value v is dispatched under a copy of the template with name
            // "userList", not under the subscribing key. Subscribers are therefore matched by name
            // alone.
            state.userList.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "userList"), mapOf("userList" to v))
            }
        }

        scope.launch {
            state.hasMoreUsers.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "hasMoreUsers"), mapOf("hasMoreUsers" to v))
            }
        }

        scope.launch {
            state.messageResults.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "messageResults"), mapOf("messageResults" to v))
            }
        }

        scope.launch {
            state.groupList.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "groupList"), mapOf("groupList" to v))
            }
        }

        scope.launch {
            state.friendList.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "friendList"), mapOf("friendList" to v))
            }
        }

        scope.launch {
            state.friendTotalCount.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "friendTotalCount"), mapOf("friendTotalCount" to v))
            }
        }

        scope.launch {
            state.groupTotalCount.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "groupTotalCount"), mapOf("groupTotalCount" to v))
            }
        }

        scope.launch {
            state.hasMoreFriends.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "hasMoreFriends"), mapOf("hasMoreFriends" to v))
            }
        }

        scope.launch {
            state.messageResultTotalCount.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "messageResultTotalCount"), mapOf("messageResultTotalCount" to v))
            }
        }

        scope.launch {
            state.groupMemberList.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "groupMemberList"), mapOf("groupMemberList" to v))
            }
        }

        scope.launch {
            state.groupMemberTotalCount.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "groupMemberTotalCount"), mapOf("groupMemberTotalCount" to v))
            }
        }

        scope.launch {
            state.hasMoreGroupMembers.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "hasMoreGroupMembers"), mapOf("hasMoreGroupMembers" to v))
            }
        }

        scope.launch {
            state.hasMoreMessageResults.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "hasMoreMessageResults"), mapOf("hasMoreMessageResults" to v))
            }
        }

        scope.launch {
            state.hasMoreGroups.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "hasMoreGroups"), mapOf("hasMoreGroups" to v))
            }
        }

        scope.launch {
            state.userTotalCount.collect { v ->
                dispatch(listenerKeyTemplate.copy(name = "userTotalCount"), mapOf("userTotalCount" to v))
            }
        }

    }

    /**
     * This only empties the inherited keys collection. Nothing else in this class is reset here.
     */
    override fun onLastUnsubscribe() {
        keys.clear()
    }

    /** The key template, for the collectors outside this class that copy it with their own name. */
    fun getListenerKeyTemplate(): HybridListenerKey = listenerKeyTemplate

    /**
     * As an inner class it reads the outer listenerKeyTemplate and dispatch. Passing an instance
     * to a flow's collect sends each list as a "friendList" event.
     */
    inner class FriendListCollector : FlowCollector<List<FriendSearchInfo>> {
    override suspend fun emit(value: List<FriendSearchInfo>) {
        dispatchFriendList(value)
    }

    /**
     * The list goes into the map as is, with no copying or filtering.
     */
    private suspend fun dispatchFriendList(list: List<FriendSearchInfo>) {
        dispatch(
            listenerKeyTemplate.copy(name = "friendList"),
            mapOf("friendList" to (list))
        )
    }

    }

    /**
     * Sends each Int as a "friendTotalCount" event, the same shape the launched collector for that
     * field produces.
     */
    inner class FriendTotalCountCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        dispatchFriendTotalCount(value)
    }

    private suspend fun dispatchFriendTotalCount(int: Int) {
        dispatch(
            listenerKeyTemplate.copy(name = "friendTotalCount"),
            mapOf("friendTotalCount" to (int))
        )
    }

    }

    /**
     * Sends each group list under the name "groupList". The inner class shares the outer
     * dispatcher's template, so it needs an existing SearchDispatcher to be created.
     */
    inner class GroupListCollector : FlowCollector<List<GroupSearchInfo>> {
    override suspend fun emit(value: List<GroupSearchInfo>) {
        dispatchGroupList(value)
    }

    private suspend fun dispatchGroupList(list: List<GroupSearchInfo>) {
        dispatch(
            listenerKeyTemplate.copy(name = "groupList"),
            mapOf("groupList" to (list))
        )
    }

    }

    /**
     * Sends each Int as a "groupTotalCount" event. A value of 0 is sent like any other value.
     */
    inner class GroupTotalCountCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        dispatchGroupTotalCount(value)
    }

    private suspend fun dispatchGroupTotalCount(int: Int) {
        dispatch(
            listenerKeyTemplate.copy(name = "groupTotalCount"),
            mapOf("groupTotalCount" to (int))
        )
    }

    }

    /**
     * Sends each Boolean as a "hasMoreFriends" event. Both true and false are dispatched, even
     * when the value repeats the last one this collector received.
     */
    inner class HasMoreFriendsCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        dispatchHasMoreFriends(value)
    }

    private suspend fun dispatchHasMoreFriends(boolean: Boolean) {
        dispatch(
            listenerKeyTemplate.copy(name = "hasMoreFriends"),
            mapOf("hasMoreFriends" to (boolean))
        )
    }

    }
}
