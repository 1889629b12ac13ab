/*
 * Forwards conversation-manager events to a weakly held target so that registering for them does
 * not keep that target alive. Each override resolves the reference once. It either passes the
 * arguments unchanged to the same-named method or, when the target is gone, removes this wrapper
 * through the conversation manager and discards the event. Because removal passes `this`, the
 * wrapper has to be the instance added to the conversation manager, and whoever creates it must
 * hold the target strongly elsewhere. Cleanup is lazy, so a wrapper with a collected target stays
 * registered until some conversation event next arrives.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import java.lang.ref.WeakReference

/**
 * Weak-reference wrapper for [V2TIMConversationListener].
 *
 * Holds a weak reference to the actual listener. When the listener is GC'd,
 * this wrapper removes itself from the SDK on the next callback.
 */
class WeakConversationListenerWrapper(
    target: V2TIMConversationListener
) : V2TIMConversationListener() {

    /**
     * Weak so the registration does not keep the target alive. If nothing else references the
     * target, events may stop soon after registration.
     */
    private val listenerRef = WeakReference(target)

    override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
        // The local holds the target strongly for the rest of the call. When it is null, run
        // performs the removal and the bare return skips delivery of the changed list.
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationChanged(conversationList)
    }

    override fun onConversationDeleted(conversationIDList: List<String>) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationDeleted(conversationIDList)
    }

    /**
     * Group name and list are both nullable and forwarded as received, so the target must handle
     * null itself.
     */
    override fun onConversationGroupCreated(
        groupName: String?,
        conversationList: List<V2TIMConversation>?
    ) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationGroupCreated(groupName, conversationList)
    }

    override fun onConversationGroupDeleted(groupName: String?) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationGroupDeleted(groupName)
    }

    override fun onConversationGroupNameChanged(
        oldName: String?,
        newName: String?
    ) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationGroupNameChanged(oldName, newName)
    }

    override fun onConversationsAddedToGroup(
        groupName: String?,
        conversationList: List<V2TIMConversation>?
    ) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationsAddedToGroup(groupName, conversationList)
    }

    /**
     * The reason code is passed through as is; this wrapper does not interpret it.
     */
    override fun onConversationsDeletedFromGroup(
        groupName: String?,
        conversationList: List<V2TIMConversation>?,
        reason: Int
    ) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onConversationsDeletedFromGroup(groupName, conversationList, reason)
    }

    override fun onNewConversation(conversationList: List<V2TIMConversation>) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onNewConversation(conversationList)
    }

    /**
     * Even callbacks with no arguments check the reference. Any of the three sync notifications
     * can be the event that triggers removal.
     */
    override fun onSyncServerFailed() {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onSyncServerFailed()
    }

    /**
     * After removal, this sync-finish event is lost rather than queued for a later target.
     */
    override fun onSyncServerFinish() {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onSyncServerFinish()
    }

    override fun onSyncServerStart() {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onSyncServerStart()
    }

    /**
     * The count is a Long and is forwarded untouched, including zero.
     */
    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onTotalUnreadMessageCountChanged(totalUnreadCount)
    }

    override fun onUnreadMessageCountChangedByFilter(
        filter: V2TIMConversationListFilter?,
        totalUnreadCount: Long
    ) {
        // A null filter is forwarded as null; the wrapper does not pick a default filter before
        // calling the target.
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getConversationManager().removeConversationListener(this)
        }
        listener.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount)
    }
}
