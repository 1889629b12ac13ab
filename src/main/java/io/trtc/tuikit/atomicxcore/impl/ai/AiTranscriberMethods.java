/*
 * Holds the method and event name strings for the AI transcriber module, each built as the module
 * prefix, a dot and the member name. The fields are compile-time String constants, so Java copies
 * their values into any code that reads them, and editing a value means rebuilding those callers.
 */
package io.trtc.tuikit.atomicxcore.impl.ai;

/**
 * AiTranscriberModule 方法名常量统一定义处。
 */
public final class AiTranscriberMethods {
    /**
     * The prefix is spelled AITranscriberModule with a capital AI, unlike the class name, so a new
     * entry must use that exact spelling to match the existing ones.
     */
    public static final String startTranscription   = "AITranscriberModule.startTranscription";
    public static final String updateTranscription  = "AITranscriberModule.updateTranscription";
    public static final String stopTranscription    = "AITranscriberModule.stopTranscription";
    public static final String startInterpretation  = "AITranscriberModule.startInterpretation";
    public static final String updateInterpretation = "AITranscriberModule.updateInterpretation";
    public static final String stopInterpretation   = "AITranscriberModule.stopInterpretation";
    public static final String setInterpretationVolume = "AITranscriberModule.setInterpretationVolume";
    public static final String startRealtimeTranscriber   = "AITranscriberModule.startRealtimeTranscriber";
    public static final String updateRealtimeTranscriber  = "AITranscriberModule.updateRealtimeTranscriber";
    public static final String stopRealtimeTranscriber    = "AITranscriberModule.stopRealtimeTranscriber";
    public static final String createModule       = "AITranscriberModule.createModule";
    public static final String destroyModule     = "AITranscriberModule.destroyModule";
    public static final String event              = "AITranscriberModule.event";
    public static final String stateChanged       = "AITranscriberModule.stateChanged";
}
