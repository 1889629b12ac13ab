/*
 * Starts a participant view's observing tasks as separate coroutines in the caller's scope and
 * returns without waiting, so cancelling that scope stops all of them.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.observeParticipantView(view: CallParticipantView) {

    // Multi-participant views get three tasks and other views one; tasks 5 and 6 run in both
    // cases.
    if (view.isMultiParticipant()) {
        launch { participantTask1(view) }
        launch { participantTask2(view) }
        launch { participantTask3(view) }
    } else {
        launch { participantTask4(view) }
    }

    launch { participantTask5(view) }
    launch { participantTask6(view) }
}
