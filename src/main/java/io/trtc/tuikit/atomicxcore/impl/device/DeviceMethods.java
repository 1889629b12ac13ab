package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * DeviceModule 方法名与事件名常量统一定义处。
 */
public final class DeviceMethods {
    /**
     * Device call names. The first block holds commands; the "on..." entries further down are
     * notification channel names, not commands.
     */
    private static final String openLocalMicrophone  = "DeviceModule.openLocalMicrophone";
    private static final String closeLocalMicrophone = "DeviceModule.closeLocalMicrophone";
    private static final String setCaptureVolume     = "DeviceModule.setCaptureVolume";
    private static final String setOutputVolume      = "DeviceModule.setOutputVolume";
    private static final String setAudioRoute        = "DeviceModule.setAudioRoute";
    /**
     * The camera test calls form a pair separate from the open and close camera calls.
     */
    private static final String startCameraTest      = "DeviceModule.startCameraTest";
    private static final String stopCameraTest       = "DeviceModule.stopCameraTest";
    private static final String openLocalCamera      = "DeviceModule.openLocalCamera";
    private static final String closeLocalCamera     = "DeviceModule.closeLocalCamera";
    private static final String switchCamera         = "DeviceModule.switchCamera";
    private static final String switchMirror         = "DeviceModule.switchMirror";
    private static final String updateVideoQuality   = "DeviceModule.updateVideoQuality";
    private static final String startScreenShare     = "DeviceModule.startScreenShare";
    private static final String stopScreenShare      = "DeviceModule.stopScreenShare";
    private static final String reset                = "DeviceModule.reset";
    /**
     * These per-attribute notifications are sent alongside the aggregate stateChanged channel.
     */
    private static final String onMicrophoneStateChanged  = "DeviceModule.onMicrophoneStateChanged";
    private static final String onCameraStateChanged      = "DeviceModule.onCameraStateChanged";
    private static final String onIsFrontCameraChanged   = "DeviceModule.onIsFrontCameraChanged";
    private static final String onCurrentAudioRouteChanged = "DeviceModule.onCurrentAudioRouteChanged";
    private static final String stateChanged              = "DeviceModule.stateChanged";
}
