package io.trtc.tuikit.atomicxcore.impl.ai;

/**
 * AiTranscriberModule 方法名常量统一定义处。
 */
public final class AiTranscriberMethods {
    /**
     * Each value is "AITranscriberModule." plus the call name, and it must match the name the
     * receiving side registers exactly.
     */
    private static final String startTranscription   = "AITranscriberModule.startTranscription";
    private static final String updateTranscription  = "AITranscriberModule.updateTranscription";
    private static final String stopTranscription    = "AITranscriberModule.stopTranscription";
    private static final String startInterpretation  = "AITranscriberModule.startInterpretation";
    private static final String updateInterpretation = "AITranscriberModule.updateInterpretation";
    private static final String stopInterpretation   = "AITranscriberModule.stopInterpretation";
    private static final String setInterpretationVolume = "AITranscriberModule.setInterpretationVolume";
    /**
     * The realtime transcriber calls are a separate group from the transcription and
     * interpretation calls above.
     */
    private static final String startRealtimeTranscriber   = "AITranscriberModule.startRealtimeTranscriber";
    private static final String updateRealtimeTranscriber  = "AITranscriberModule.updateRealtimeTranscriber";
    private static final String stopRealtimeTranscriber    = "AITranscriberModule.stopRealtimeTranscriber";
    /**
     * The module create and destroy calls bracket the lifetime of every other call in this group.
     */
    private static final String createModule       = "AITranscriberModule.createModule";
    private static final String destroyModule     = "AITranscriberModule.destroyModule";
    /**
     * The event and state change channel names share the same module prefix as the calls.
     */
    private static final String event              = "AITranscriberModule.event";
    private static final String stateChanged       = "AITranscriberModule.stateChanged";
}
