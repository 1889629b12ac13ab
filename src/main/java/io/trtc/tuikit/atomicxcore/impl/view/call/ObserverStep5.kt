/*
 * A suspending extension that delegates straight to setupObserveVideoState.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.observerStep5() = setupObserveVideoState()
