/*
 * Relays friendship, blocklist, follower and official-account events from the IM SDK to another
 * listener that it holds only weakly, so registering the wrapper does not keep that listener
 * alive. Every callback goes through one helper. That helper either calls the same method on the
 * live target with the same arguments or, once the target has been collected, removes the wrapper
 * from the friendship manager. Cleanup is lazy: it happens on the first event delivered after
 * collection, not when collection occurs.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfficialAccountInfo
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import java.lang.ref.WeakReference

/**
 * Register this wrapper itself with the friendship manager, because cleanup removes this exact
 * object. The caller must keep a strong reference to the target elsewhere, or it can be collected
 * and stop receiving events.
 */
class WeakFriendshipListenerWrapper(target: V2TIMFriendshipListener) : V2TIMFriendshipListener() {

    /**
     * This is the only reference the wrapper keeps to the target; once it clears, no later event
     * reaches the target.
     */
    private val listenerRef: WeakReference<V2TIMFriendshipListener> = WeakReference(target)

    // Forwards to the target while it is alive; once it has been collected, unregisters this wrapper.
    private inline fun withListener(block: V2TIMFriendshipListener.() -> Unit) {
        // When the target is alive the safe call yields Unit, which is non-null, so the elvis
        // branch runs only when get() returns null. In that case the triggering event is dropped.
        listenerRef.get()?.block() ?: V2TIMManager.getFriendshipManager().removeFriendListener(this)
    }

    override fun onBlackListAdd(list: List<V2TIMFriendInfo>?) {
        // Inside the block the target is the implicit receiver, so this call reaches the target's
        // method rather than recursing into the wrapper's own override.
        withListener { onBlackListAdd(list) }
    }

    override fun onBlackListDeleted(list: List<String>?) {
        withListener { onBlackListDeleted(list) }
    }

    override fun onFriendApplicationListAdded(list: List<V2TIMFriendApplication>?) {
        withListener { onFriendApplicationListAdded(list) }
    }

    override fun onFriendApplicationListDeleted(list: List<String>?) {
        withListener { onFriendApplicationListDeleted(list) }
    }

    override fun onFriendApplicationListRead() {
        withListener { onFriendApplicationListRead() }
    }

    override fun onFriendGroupCreated(name: String?, list: List<V2TIMFriendInfo>?) {
        withListener { onFriendGroupCreated(name, list) }
    }

    override fun onFriendGroupDeleted(list: List<String>?) {
        withListener { onFriendGroupDeleted(list) }
    }

    override fun onFriendGroupNameChanged(oldName: String?, newName: String?) {
        withListener { onFriendGroupNameChanged(oldName, newName) }
    }

    override fun onFriendInfoChanged(list: List<V2TIMFriendInfo>?) {
        withListener { onFriendInfoChanged(list) }
    }

    override fun onFriendListAdded(list: List<V2TIMFriendInfo>?) {
        withListener { onFriendListAdded(list) }
    }

    override fun onFriendListDeleted(list: List<String>?) {
        withListener { onFriendListDeleted(list) }
    }

    override fun onFriendsAddedToGroup(groupName: String?, list: List<V2TIMFriendInfo>?) {
        withListener { onFriendsAddedToGroup(groupName, list) }
    }

    override fun onFriendsDeletedFromGroup(groupName: String?, list: List<String>?) {
        withListener { onFriendsDeletedFromGroup(groupName, list) }
    }

    override fun onMutualFollowersListChanged(list: List<V2TIMUserFullInfo>?, flag: Boolean) {
        withListener { onMutualFollowersListChanged(list, flag) }
    }

    override fun onMyFollowersListChanged(list: List<V2TIMUserFullInfo>?, flag: Boolean) {
        withListener { onMyFollowersListChanged(list, flag) }
    }

    override fun onMyFollowingListChanged(list: List<V2TIMUserFullInfo>?, flag: Boolean) {
        withListener { onMyFollowingListChanged(list, flag) }
    }

    override fun onOfficialAccountDeleted(accountID: String?) {
        withListener { onOfficialAccountDeleted(accountID) }
    }

    override fun onOfficialAccountInfoChanged(info: V2TIMOfficialAccountInfo?) {
        withListener { onOfficialAccountInfoChanged(info) }
    }

    override fun onOfficialAccountSubscribed(info: V2TIMOfficialAccountInfo?) {
        withListener { onOfficialAccountSubscribed(info) }
    }

    override fun onOfficialAccountUnsubscribed(accountID: String?) {
        withListener { onOfficialAccountUnsubscribed(accountID) }
    }
}
