/*
 * Names the music module's playback calls, its volume and pitch setters, createModule and
 * destroyModule, and two notification names, each as MusicModule, a dot and the member.
 */
package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * MusicModule 方法名与事件名常量统一定义处。
 */
public final class MusicMethods {
    public static final String startPlay         = "MusicModule.startPlay";
    public static final String pausePlay         = "MusicModule.pausePlay";
    public static final String resumePlay       = "MusicModule.resumePlay";
    public static final String stopPlay          = "MusicModule.stopPlay";
    public static final String seek              = "MusicModule.seek";
    public static final String setMusicVolume    = "MusicModule.setMusicVolume";
    public static final String setPitch          = "MusicModule.setPitch";
    public static final String createModule = "MusicModule.createModule";
    public static final String destroyModule = "MusicModule.destroyModule";
    /**
     * In this class each field name matches the text after the dot in its value.
     */
    public static final String event              = "MusicModule.event";
    public static final String stateChanged      = "MusicModule.stateChanged";
}
