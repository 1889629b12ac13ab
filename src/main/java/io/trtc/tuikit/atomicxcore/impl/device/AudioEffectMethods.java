package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * AudioEffectModule 方法名与事件名常量统一定义处。
 */
public final class AudioEffectMethods {
    /**
     * Audio effect call names. The stateChanged channel reports the effect settings after they
     * change.
     */
    private static final String setAudioChangerType       = "AudioEffectModule.setAudioChangerType";
    private static final String setAudioReverbType        = "AudioEffectModule.setAudioReverbType";
    private static final String setVoiceEarMonitorEnable  = "AudioEffectModule.setVoiceEarMonitorEnable";
    private static final String setVoiceEarMonitorVolume  = "AudioEffectModule.setVoiceEarMonitorVolume";
    /**
     * reset is a separate call on the bridge side.
     */
    private static final String reset                     = "AudioEffectModule.reset";
    private static final String stateChanged              = "AudioEffectModule.stateChanged";
}
