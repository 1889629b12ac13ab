/*
 * A suspending extension that delegates straight to setupObserveScreenShare.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.observerStep2() = setupObserveScreenShare()
