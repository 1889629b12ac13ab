package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * MusicModule 方法名与事件名常量统一定义处。
 */
public final class MusicMethods {
    /**
     * Playback controls for music. The pause, resume, seek and stop calls act on the playback
     * started by startPlay.
     */
    private static final String startPlay         = "MusicModule.startPlay";
    private static final String pausePlay         = "MusicModule.pausePlay";
    private static final String resumePlay       = "MusicModule.resumePlay";
    private static final String stopPlay          = "MusicModule.stopPlay";
    private static final String seek              = "MusicModule.seek";
    private static final String setMusicVolume    = "MusicModule.setMusicVolume";
    private static final String setPitch          = "MusicModule.setPitch";
    /**
     * Create and destroy calls that bracket the module, as in the other groups.
     */
    private static final String createModule = "MusicModule.createModule";
    private static final String destroyModule = "MusicModule.destroyModule";
    private static final String event              = "MusicModule.event";
    private static final String stateChanged      = "MusicModule.stateChanged";
}
