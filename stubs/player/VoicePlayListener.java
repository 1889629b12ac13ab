// Stand-in for the voice player's listener (OnPlayerListener of com.alex.voice), under the name and
// with the members the app's chat screen imports (o.c_2 is the same listener by its shrunk names).
package player;

import com.alex.voice.player.SMediaPlayer;

public interface VoicePlayListener {
    /** Ready; the listener starts it. */
    void onPrepared(SMediaPlayer mp);

    /** Played to the end. */
    void onComplete(SMediaPlayer mp);

    /** How much of a streamed voice is loaded. */
    void onBufferingUpdate(SMediaPlayer mp, int percent);

    /** It could not be played. */
    void onError(Exception e);
}
