/*
 * Suspending extension that only calls the view's onCurrentLiveInfoChanged.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView

internal suspend fun LiveCoreView.observeCurrentLiveInfo() {
    onCurrentLiveInfoChanged()
}
