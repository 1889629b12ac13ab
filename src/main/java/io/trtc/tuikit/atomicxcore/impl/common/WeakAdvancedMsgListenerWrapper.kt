/*
 * Ties conversation-event delivery to whether the receiving object still exists, with the same
 * pattern used for message events. Every override reads the weakly held target once. If it is
 * alive, the override forwards the same arguments to the same-named method. If it has been
 * collected, the override unregisters this wrapper through the message manager and drops the
 * event. Removal passes `this`, so the wrapper instance itself must be the registered listener,
 * and the caller must keep its own strong reference to the target.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageExtension
import com.tencent.imsdk.v2.V2TIMMessageReactionChangeInfo
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import java.lang.ref.WeakReference

/**
 * Weak-reference wrapper for [V2TIMAdvancedMsgListener].
 *
 * Holds a weak reference to the actual listener. When the listener is GC'd,
 * this wrapper removes itself from the SDK on the next callback.
 */
class WeakAdvancedMsgListenerWrapper(
    target: V2TIMAdvancedMsgListener
) : V2TIMAdvancedMsgListener() {

    /**
     * The only reference to the target. Because it is weak, the target can be collected while this
     * wrapper is still registered, and no other path here unregisters it.
     */
    private val listenerRef = WeakReference(target)

    override fun onGroupMessagePinned(
        groupID: String?,
        message: V2TIMMessage?,
        isPinned: Boolean,
        opUser: V2TIMGroupMemberInfo?
    ) {
        // Reading the reference once into a local keeps the target reachable for the forwarded
        // call. On null, run unregisters this wrapper, and the function returns Unit, so the
        // pinned-message event is never delivered.
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onGroupMessagePinned(groupID, message, isPinned, opUser)
    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>?) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvC2CReadReceipt(receiptList)
    }

    /**
     * Nullable message ID and extension list reach the target exactly as received; no filtering or
     * defaulting happens here.
     */
    override fun onRecvMessageExtensionsChanged(
        msgID: String?,
        extensions: List<V2TIMMessageExtension>?
    ) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvMessageExtensionsChanged(msgID, extensions)
    }

    override fun onRecvMessageExtensionsDeleted(
        msgID: String,
        extensionKeys: List<String>
    ) {
        // Same check as the other overrides; the non-null message ID and key list pass through
        // unchanged.
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvMessageExtensionsDeleted(msgID, extensionKeys)
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvMessageModified(msg)
    }

    override fun onRecvMessageReactionsChanged(
        changedList: List<V2TIMMessageReactionChangeInfo>
    ) {
        // The changed-reaction list is forwarded whole, not per item, so the target sees one call
        // for the whole batch.
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvMessageReactionsChanged(changedList)
    }

    override fun onRecvMessageReadReceipts(receiptList: List<V2TIMMessageReceipt>) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvMessageReadReceipts(receiptList)
    }

    override fun onRecvMessageRevoked(
        msgID: String?,
        operateUser: V2TIMUserFullInfo?,
        reason: String?
    ) {
        // The revoke reason and operator may be null and are passed on without substitution.
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvMessageRevoked(msgID, operateUser, reason)
    }

    /**
     * With a collected target, the first new message to arrive is the one that gets dropped while
     * the wrapper unregisters itself.
     */
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        val listener = listenerRef.get() ?: return run {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
        }
        listener.onRecvNewMessage(msg)
    }
}
