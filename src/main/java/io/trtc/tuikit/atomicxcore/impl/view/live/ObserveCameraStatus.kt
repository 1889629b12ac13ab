/*
 * Suspending extension that only calls the view's onCameraStatusChanged.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView

internal suspend fun LiveCoreView.observeCameraStatus() {
    onCameraStatusChanged()
}
