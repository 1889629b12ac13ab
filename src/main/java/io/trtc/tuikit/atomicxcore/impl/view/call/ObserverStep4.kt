/*
 * A suspending extension that delegates straight to setupObserveVolume.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.observerStep4() = setupObserveVolume()
