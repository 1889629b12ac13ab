package io.trtc.tuikit.atomicxcore.api.device

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.view.CameraView
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import kotlin.jvm.JvmStatic

/**
 * Device Manager
 *
 * Core responsibilities:
 * - Open/close microphone, open/close camera
 * - Update video quality
 * - Front/back camera switching
 * - Mirror settings
 * - Start/stop camera preview test
 * - Get device status
 */
abstract class DeviceStore {

    /**
     * Reflects the store's current device state; reset() is the declared way to return it to
     * defaults.
     */
    abstract val deviceState: DeviceState

    /**
     * Turn on local camera
     * @param isFront whether to use the front camera
     */
    abstract fun openLocalCamera(isFront: Boolean, completion: CompletionHandler?)

    /**
     * Turn off local camera
     */
    abstract fun closeLocalCamera()

    /**
     * Turn on local microphone
     */
    abstract fun openLocalMicrophone(completion: CompletionHandler?)

    /**
     * Turn off local microphone
     */
    abstract fun closeLocalMicrophone()

    /**
     * Set audio route
     */
    abstract fun setAudioRoute(audioRoute: AudioRoute)

    /**
     * Switch between front/back camera
     * @param isFront whether to use the front camera
     */
    abstract fun switchCamera(isFront: Boolean)

    /**
     * Set mirror mode
     */
    abstract fun switchMirror(mirrorType: MirrorType)

    /**
     * Update camera video quality
     */
    abstract fun updateVideoQuality(quality: VideoQuality, orientation: VideoOrientation = VideoOrientation.PORTRAIT)

    /**
     * Set output volume
     */
    abstract fun setOutputVolume(volume: Int)

    /**
     * Set capture volume
     */
    abstract fun setCaptureVolume(volume: Int)

    /**
     * Start camera preview test
     */
    abstract fun startCameraTest(cameraView: CameraView, completion: CompletionHandler?)

    /**
     * Stop camera preview test
     */
    abstract fun stopCameraTest()

    /**
     * Start screen share
     */
    abstract fun startScreenShare()

    /**
     * Stop screen share
     */
    abstract fun stopScreenShare()

    /**
     * Reset DeviceStore state
     */
    abstract fun reset()

    /**
     * Every call to shared() returns the single DeviceStoreImpl.shared instance, so state set
     * through one caller is seen by all.
     */
    companion object {
        // JvmStatic lets Java callers write DeviceStore.shared() without going through Companion.
        @JvmStatic
        fun shared(): DeviceStore {
            return DeviceStoreImpl.shared
        }
    }
}
