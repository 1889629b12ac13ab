/*
 * Collects login status changes into a shared ref and acts only on transitions. Entering LOGINED
 * registers the store's friend listener, and leaving LOGINED resets state and then unregisters the
 * listener.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class LoginStatusCollector(
    private val loginStatusRef: Ref.ObjectRef<LoginStatus>,
    private val store: ContactStoreImpl
) : FlowCollector<LoginStatus> {
    override suspend fun emit(value: LoginStatus) {
        updateLoginStatus(value)
    }

    private suspend fun updateLoginStatus(newStatus: LoginStatus) {
        val previousStatus = loginStatusRef.element
        // A repeated value returns early, so re-emitting LOGINED does not register the listener
        // again.
        if (newStatus == previousStatus) {
            return
        }

        loginStatusRef.element = newStatus
        if (newStatus == LoginStatus.LOGINED) {
            ContactStoreImpl.callRegisterFriendListener(store)
        } else if (previousStatus == LoginStatus.LOGINED) {
            ContactStoreImpl.callResetState(store)
            ContactStoreImpl.callUnregisterFriendListener(store)
        }
    }
}
