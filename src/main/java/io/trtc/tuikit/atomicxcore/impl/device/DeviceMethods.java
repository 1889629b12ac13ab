/*
 * Collects the device module's names as strings of the form DeviceModule, a dot and the member.
 * They cover calls for the microphone, volume, audio route, camera test, camera, mirror, video
 * quality, screen share and reset, followed by change names. This class has no createModule or
 * destroyModule entry.
 */
package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * DeviceModule 方法名与事件名常量统一定义处。
 */
public final class DeviceMethods {
    public static final String openLocalMicrophone  = "DeviceModule.openLocalMicrophone";
    public static final String closeLocalMicrophone = "DeviceModule.closeLocalMicrophone";
    public static final String setCaptureVolume     = "DeviceModule.setCaptureVolume";
    public static final String setOutputVolume      = "DeviceModule.setOutputVolume";
    public static final String setAudioRoute        = "DeviceModule.setAudioRoute";
    /**
     * The camera test start and stop names are separate from the open and close camera names
     * below.
     */
    public static final String startCameraTest      = "DeviceModule.startCameraTest";
    public static final String stopCameraTest       = "DeviceModule.stopCameraTest";
    public static final String openLocalCamera      = "DeviceModule.openLocalCamera";
    public static final String closeLocalCamera     = "DeviceModule.closeLocalCamera";
    public static final String switchCamera         = "DeviceModule.switchCamera";
    public static final String switchMirror         = "DeviceModule.switchMirror";
    public static final String updateVideoQuality   = "DeviceModule.updateVideoQuality";
    public static final String startScreenShare     = "DeviceModule.startScreenShare";
    public static final String stopScreenShare      = "DeviceModule.stopScreenShare";
    public static final String reset                = "DeviceModule.reset";
    /**
     * Four of the change names carry an on prefix after the dot and stateChanged does not, so
     * spell each value exactly as written, including the on prefix.
     */
    public static final String onMicrophoneStateChanged  = "DeviceModule.onMicrophoneStateChanged";
    public static final String onCameraStateChanged      = "DeviceModule.onCameraStateChanged";
    public static final String onIsFrontCameraChanged   = "DeviceModule.onIsFrontCameraChanged";
    public static final String onCurrentAudioRouteChanged = "DeviceModule.onCurrentAudioRouteChanged";
    public static final String stateChanged              = "DeviceModule.stateChanged";
}
