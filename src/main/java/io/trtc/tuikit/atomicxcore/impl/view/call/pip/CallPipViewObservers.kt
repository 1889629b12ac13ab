/*
 * Starts coroutines in the caller's scope that collect the view's call status and layout, and its
 * avatar only when PiP is enabled.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.pip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.observePipView(view: CallPipView) {
    launch { view.collectCallStatus() }
    launch { view.collectPipLayout() }
    // The check runs once, when this is called, so enabling PiP later doesn't start avatar
    // collection.
    if (view.isPipEnabled()) {
        launch { view.collectPipAvatar() }
    }
}
