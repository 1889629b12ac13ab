/*
 * Builds and swaps the content of a CallCoreView: one child view (grid, float or pip) fills the
 * parent, and currentLayoutTemplate records which one is attached. The customisation setters store
 * their values in CallCoreView fields and push them to whichever child views are currently
 * referenced. setLayoutTemplate replays those stored values into the view it creates, so
 * customisations survive a layout switch. Both initCallView and setLayoutTemplate read the active
 * call from CallStore, and its invitee count decides whether Float is allowed.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import androidx.constraintlayout.widget.ConstraintLayout
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.view.CallCoreView
import io.trtc.tuikit.atomicxcore.api.view.CallLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.view.VolumeLevel
import io.trtc.tuikit.atomicxcore.impl.view.call.float_.CallFloatView
import io.trtc.tuikit.atomicxcore.impl.view.call.grid.CallGridView
import io.trtc.tuikit.atomicxcore.impl.view.call.pip.CallPipView

/**
 * Picks the first layout from the invitee count: two or more invitees give Grid, and one or none
 * give Float. No stored customisation is applied here. The template recorded here makes a later
 * setLayoutTemplate call for the same template a no-op.
 */
fun CallCoreView.initCallView() {
    val call = CallStore.shared.observerState.activeCall.value
    logger.info("init callCoreView: inviterId=${call.inviterId}, inviteeIds=${call.inviteeIds}, mediaType=${call.mediaType}")
    val params = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT
    )
    if (call.inviteeIds.size > 1) {
        callGridView = CallGridView(context)
        addView(callGridView, params)
        currentLayoutTemplate = CallLayoutTemplate.Grid
    } else {
        callFloatView = CallFloatView(context)
        addView(callFloatView, params)
        currentLayoutTemplate = CallLayoutTemplate.Float
    }
}

fun CallCoreView.setLayoutTemplate(template: CallLayoutTemplate) {
    logger.info("setLayoutTemplate layout=$template")
    val params = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT
    )
    val activeCall = CallStore.shared.observerState.activeCall.value
    // This check runs before the duplicate test, so asking for Float in a call with three invitees
    // logs an error and leaves the current view untouched.
    if (template == CallLayoutTemplate.Float && activeCall.inviteeIds.size > 1) {
        logger.error("setLayoutTemplate fail. The Float layout type only supports a single invited participant.")
        return
    }
    if (currentLayoutTemplate == template) {
        logger.warn("setLayoutTemplate ignored, layout=$template already attached")
        return
    }
    // All children are removed before the new view is added, so only one template view is
    // attached. Each branch then replays the stored values it supports: Pip gets avatars, volume
    // and network icons; Float gets avatars only; Grid gets all four.
    removeAllViews()
    when (template) {
        CallLayoutTemplate.Pip -> {
            callPipView = CallPipView(context)
            callPipView?.setParticipantsAvatar(avatarsPath)
            callPipView?.setVolumeLevelIcons(volumeLevelIconPath)
            callPipView?.setNetworkQualityIcons(networkQualityIconPath)
            addView(callPipView, params)
            currentLayoutTemplate = CallLayoutTemplate.Pip
        }

        CallLayoutTemplate.Float -> {
            callFloatView = CallFloatView(context)
            callFloatView?.setParticipantsAvatar(avatarsPath)
            addView(callFloatView, params)
            currentLayoutTemplate = CallLayoutTemplate.Float
        }

        CallLayoutTemplate.Grid -> {
            callGridView = CallGridView(context)
            callGridView?.setWaitingAnimation(waitingAnimationPath)
            callGridView?.setParticipantsAvatar(avatarsPath)
            callGridView?.setVolumeLevelIcons(volumeLevelIconPath)
            callGridView?.setNetworkQualityIcons(networkQualityIconPath)
            addView(callGridView, params)
            currentLayoutTemplate = CallLayoutTemplate.Grid
        }

        else -> {}
    }
}

/**
 *  Set the custom network quality icon.
 *
 *  Stores the icons and applies them to the current pip and grid views.
 */
fun CallCoreView.setNetworkQualityIcons(icons: Map<NetworkQuality, String>) {
    // The icons are stored first so that a view created later by setLayoutTemplate receives them
    // too.
    networkQualityIconPath = icons
    callPipView?.setNetworkQualityIcons(icons)
    callGridView?.setNetworkQualityIcons(icons)
}

/**
 *  Set the custom avatar.
 *
 *  Stores the avatars and applies them to the current float, grid and pip views.
 */
fun CallCoreView.setParticipantsAvatars(avatars: Map<String, String>) {
    avatarsPath = avatars
    callFloatView?.setParticipantsAvatar(avatars)
    callGridView?.setParticipantsAvatar(avatars)
    callPipView?.setParticipantsAvatar(avatars)
}

/**
 *  Set the custom volume level icon.
 *
 *  Stores the icons and applies them to the current pip and grid views.
 */
fun CallCoreView.setVolumeLevelIcons(icons: Map<VolumeLevel, String>) {
    volumeLevelIconPath = icons
    callPipView?.setVolumeLevelIcons(icons)
    callGridView?.setVolumeLevelIcons(icons)
}

/**
 *  Set the waiting animation.
 *
 *  Stores the path and applies it to the current grid view.
 */
fun CallCoreView.setWaitingAnimation(path: String) {
    // Only the grid view takes a waiting animation, so the float and pip views are not updated.
    waitingAnimationPath = path
    callGridView?.setWaitingAnimation(path)
}
