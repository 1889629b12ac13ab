/*
 * Lets a caller receive whichever player backs the audio: a SoundPoolPlayer or a MediaPlayer.
 */
package app.audio.callback;

import android.media.MediaPlayer;

import annotations.NonNull2;

import xyz.lanreria.audioplayers.player.SoundPoolPlayer;

public interface AudioPlayerListener {
    void onSoundPoolPlayer(@NonNull2 SoundPoolPlayer player);

    void onMediaPlayer(@NonNull2 MediaPlayer mediaPlayer);
}
