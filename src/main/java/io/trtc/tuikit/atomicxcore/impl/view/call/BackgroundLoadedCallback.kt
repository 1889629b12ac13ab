/*
 * Callback that takes a loaded image path and shows it blurred as the participant view's
 * background.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

private class BackgroundLoadedCallback(
    private val view: CallParticipantView,
) : (String) -> Unit {
    override fun invoke(path: String) {
        CallBackgroundBlur.setBlurredAvatar(view.imageBackground, path)
    }
}
