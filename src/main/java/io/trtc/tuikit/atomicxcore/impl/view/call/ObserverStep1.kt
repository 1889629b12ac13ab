/*
 * A suspending extension that delegates straight to setupObserveActiveSpeaker.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.observerStep1() = setupObserveActiveSpeaker()
