// Stand-in for the voice player (com.alex.voice), its player singleton under its shrunk name: plays
// one voice (a file path or URL) at a time on an SMediaPlayer (android.media.MediaPlayer), prepared
// in the background; the listener is told when it is ready (and starts it), its buffering, its end,
// and errors. A new voice stops and frees the one before.
package com.alex.voice;

import android.media.MediaPlayer;

import com.alex.voice.player.SMediaPlayer;

import java.io.IOException;

import player.VoicePlayListener;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private SMediaPlayer current;

    /** Shrunk getInstance(). */
    public static d_2 f() {
        return INSTANCE;
    }

    /** Shrunk play(url, listener). */
    public void m(String url, final o.c_2 listener) {
        play(url, listener);
    }

    /** Shrunk play(url, listener), for the listener by its long names. */
    public void m(String url, final VoicePlayListener listener) {
        play(url, new o.c_2() {
            @Override
            public void b(SMediaPlayer mediaPlayer) {
                listener.onPrepared(mediaPlayer);
            }

            @Override
            public void a(SMediaPlayer mediaPlayer) {
                listener.onComplete(mediaPlayer);
            }

            @Override
            public void c(SMediaPlayer mediaPlayer, int percent) {
                listener.onBufferingUpdate(mediaPlayer, percent);
            }

            @Override
            public void d(Exception error) {
                listener.onError(error);
            }
        });
    }

    private synchronized void play(String url, final o.c_2 listener) {
        if (current != null) {
            current.release();
        }
        final SMediaPlayer player = new SMediaPlayer();
        current = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.b(player);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.a(player);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.c(player, percent);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.d(new Exception("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            listener.d(e);
        }
    }
}
