/*
 * A suspending extension that delegates straight to setupObserveNetworkTip.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.observerStep3() = setupObserveNetworkTip()
