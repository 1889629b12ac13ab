/*
 * Creates a MediaRecorder through its Context constructor, which Android offers from API level 31.
 */
package recorder;

import android.content.Context;
import android.media.MediaRecorder;

public final class MediaRecorderFactory {

    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }
}
