/*
 * Turns LoginStatus flow emissions into GroupStoreImpl lifecycle calls, keeping the last status in
 * a Ref the caller supplies.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStatusCollector(
    private val lastStatus: Ref.ObjectRef<LoginStatus?>,
    private val store: GroupStoreImpl,
) : FlowCollector<LoginStatus> {
    override suspend fun emit(value: LoginStatus) {
        onLoginStatusChanged(value)
    }

    private suspend fun onLoginStatusChanged(newStatus: LoginStatus) {
        // Repeated values are skipped, so each hook runs once per real transition.
        if (newStatus == lastStatus.element) {
            return
        }

        val previousStatus = lastStatus.element
        lastStatus.element = newStatus
        // A move between two non-LOGINED states only records the new status; onLoggedOut and then
        // resetState run only when leaving LOGINED.
        if (newStatus == LoginStatus.LOGINED) {
            store.onLoggedIn()
        } else if (previousStatus == LoginStatus.LOGINED) {
            // Leaving the logged-in state
            store.onLoggedOut()
            store.resetState()
        }
    }
}
