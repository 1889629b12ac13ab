// Stand-in for the voice player's listener (OnPlayerListener of com.alex.voice), under its shrunk
// package and name: told how playing a voice goes.
package o;

import com.alex.voice.player.SMediaPlayer;

public interface c_2 {
    /** Shrunk onPrepared(mediaPlayer): ready; the listener starts it. */
    void b(SMediaPlayer mediaPlayer);

    /** Shrunk onCompletion(mediaPlayer): played to the end. */
    void a(SMediaPlayer mediaPlayer);

    /** Shrunk onBufferingUpdate(mediaPlayer, percent): how much of a streamed voice is loaded. */
    void c(SMediaPlayer mediaPlayer, int percent);

    /** Shrunk onError(error): it could not be played. */
    void d(Exception error);
}
