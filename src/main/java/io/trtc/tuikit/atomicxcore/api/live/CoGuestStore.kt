/*
 * Defines the contract for seat sharing in a live room, with guest-side calls (apply, cancel,
 * answer invitations) and host-side calls (accept or reject applications, invite, cancel
 * invitations), plus disconnect for leaving. Guest and host listeners are registered separately,
 * and the current state is read through coGuestState. Instances come from create, which asks the
 * shared StoreFactory for a store keyed by the live ID.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

abstract class CoGuestStore {

    abstract val coGuestState: CoGuestState

    abstract fun addGuestListener(listener: GuestListener?)

    abstract fun removeGuestListener(listener: GuestListener?)

    abstract fun addHostListener(listener: HostListener?)

    abstract fun removeHostListener(listener: HostListener?)

    /**
     * Asks for the seat at seatIndex, and the outcome arrives through completion rather than a
     * return value; completion may be null.
     */
    abstract fun applyForSeat(
        seatIndex: Int,
        timeout: Int,
        extraInfo: String?,
        completion: CompletionHandler?,
    )

    abstract fun cancelApplication(completion: CompletionHandler?)

    abstract fun acceptInvitation(inviterID: String?, completion: CompletionHandler?)

    abstract fun rejectInvitation(inviterID: String?, completion: CompletionHandler?)

    abstract fun acceptApplication(userID: String?, completion: CompletionHandler?)

    abstract fun rejectApplication(userID: String?, completion: CompletionHandler?)

    abstract fun inviteToSeat(
        inviteeID: String?,
        seatIndex: Int,
        timeout: Int,
        extraInfo: String?,
        completion: CompletionHandler?,
    )

    abstract fun cancelInvitation(inviteeID: String?, completion: CompletionHandler?)

    abstract fun disconnect(completion: CompletionHandler?)

    companion object {
        // @JvmStatic lets Java call CoGuestStore.create directly, and @Throws makes Java callers
        // handle the Exception that getStore may raise.
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): CoGuestStore = StoreFactory.shared.getStore<CoGuestStore>(liveID)
    }
}
