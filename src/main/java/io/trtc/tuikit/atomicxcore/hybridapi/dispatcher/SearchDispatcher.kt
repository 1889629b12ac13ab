package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each inner collector relays one store flow to listeners through the outer dispatcher's dispatch
 * and listenerKeyTemplate, so these classes must stay inner to reach them.
 */
class SearchDispatcher : StoreEventDispatcher() {
    inner class FriendListCollector : FlowCollector<List<FriendSearchInfo>> {
    override suspend fun emit(value: List<FriendSearchInfo>) {
        // Every emission is forwarded as a whole list, including an empty one, so listeners
        // replace their state rather than append.
        dispatchFriendList(value)
    }

    private suspend fun dispatchFriendList(list: List<FriendSearchInfo>) {
        dispatch(
            listenerKeyTemplate.copy(name = "friendList"),
            mapOf("friendList" to (list))
        )
    }

    }

    inner class FriendTotalCountCollector : FlowCollector<Int> {
    /**
     * Zero is dispatched like any other count, with no filtering of repeated values.
     */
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
