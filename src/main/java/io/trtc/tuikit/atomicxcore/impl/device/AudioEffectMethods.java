/*
 * Defines the audio effect module's call names and its state-change name, each a string of the
 * form AudioEffectModule, a dot and the member.
 */
package io.trtc.tuikit.atomicxcore.impl.device;

/**
 * AudioEffectModule 方法名与事件名常量统一定义处。
 */
public final class AudioEffectMethods {
    /**
     * These are compile-time constants, so the classes that use them hold copies of the values,
     * and changing one means recompiling each of those classes.
     */
    public static final String setAudioChangerType       = "AudioEffectModule.setAudioChangerType";
    public static final String setAudioReverbType        = "AudioEffectModule.setAudioReverbType";
    public static final String setVoiceEarMonitorEnable  = "AudioEffectModule.setVoiceEarMonitorEnable";
    public static final String setVoiceEarMonitorVolume  = "AudioEffectModule.setVoiceEarMonitorVolume";
    public static final String reset                     = "AudioEffectModule.reset";
    public static final String stateChanged              = "AudioEffectModule.stateChanged";
}
