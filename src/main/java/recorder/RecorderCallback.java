/*
 * Receives recorder lifecycle events, raw audio byte chunks and failures.
 */
package recorder;

import org.jetbrains.annotations.NotNull;

public interface RecorderCallback {

    void onStart();

    void onPause();

    void onStop();

    void onAudioData(@NotNull byte[] data);

    void onFailure(@NotNull Exception e);
}
