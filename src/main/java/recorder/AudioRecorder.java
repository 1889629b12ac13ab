/*
 * Controls one audio recording: start with a RecordConfig, then pause, resume, cancel or dispose,
 * and query its state and amplitude samples.
 */
package recorder;

import com.llfbandit.record.record.RecordConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public interface AudioRecorder {

    /**
     * Start can throw any Exception, so callers must handle failure at start.
     */
    void start(@NotNull RecordConfig config) throws Exception;

    void pause();

    void resume();

    void cancel();

    void dispose();

    boolean isPaused();

    boolean isRecording();

    /**
     * Takes a Kotlin callback that receives a String path, or null.
     */
    void setOnPathListener(@Nullable Function1<? super String, Unit> callback);

    @NotNull List<Double> getAmplitudes();

}
