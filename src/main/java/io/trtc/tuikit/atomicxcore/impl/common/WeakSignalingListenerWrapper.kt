package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener

import java.lang.ref.WeakReference

/**
 * A [V2TIMSignalingListener] proxy that holds the inner listener via [WeakReference],
 * so the real listener (and anything it captures) can be GC'd as soon as no
 * strong references remain.
 *
 * When the inner listener has been GC'd, the wrapper detaches itself from the
 * signaling manager on the next callback, so no further events flow.
 */
internal class WeakSignalingListenerWrapper(target: V2TIMSignalingListener) : V2TIMSignalingListener() {
    /**
     * The signaling manager keeps a strong reference to this wrapper, not to the target. The owner
     * must keep the target reachable for as long as it wants invitation events.
     */
    private val listenerRef = WeakReference(target)

    /**
     * Inline keeps each forwarded callback free of a lambda allocation.
     */
    private inline fun dispatch(block: V2TIMSignalingListener.() -> Unit) {
        // The block returns Unit, which is never null, so the listener is removed only once the
        // target is gone. Removal happens while an event is being delivered, so the event that
        // finds the target gone is lost.
        listenerRef.get()?.block()
            ?: V2TIMManager.getSignalingManager().removeSignalingListener(this)
    }

    override fun onInvitationCancelled(
        inviteID: String?,
        inviter: String?,
        data: String?,
    ) = dispatch { onInvitationCancelled(inviteID, inviter, data) }

    override fun onInvitationModified(
        inviteID: String?,
        data: String?,
    ) = dispatch { onInvitationModified(inviteID, data) }

    override fun onInvitationTimeout(
        inviteID: String?,
        inviteeList: MutableList<String>?,
    ) = dispatch { onInvitationTimeout(inviteID, inviteeList) }

    override fun onInviteeAccepted(
        inviteID: String?,
        invitee: String?,
        data: String?,
    ) = dispatch { onInviteeAccepted(inviteID, invitee, data) }

    override fun onInviteeRejected(
        inviteID: String?,
        invitee: String?,
        data: String?,
    ) = dispatch { onInviteeRejected(inviteID, invitee, data) }

    /**
     * Each override forwards its arguments unchanged, nulls included, to the same method on the
     * target.
     */
    override fun onReceiveNewInvitation(
        inviteID: String?,
        inviter: String?,
        groupID: String?,
        inviteeList: MutableList<String>?,
        data: String?,
    ) = dispatch { onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data) }
}
