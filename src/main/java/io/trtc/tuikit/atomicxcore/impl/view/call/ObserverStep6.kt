/*
 * A suspending extension that delegates straight to setupObserveFacingMode.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.observerStep6() = setupObserveFacingMode()
