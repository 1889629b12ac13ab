/*
 * Contract for a player backend. Callers drive playback with prepare, start, pause, seekTo, stop,
 * reset and release, and set rate and looping. They read duration and position, and either of
 * these may be null.
 */
package xyz.lanreria.audioplayers.player;

import annotations.NonNull2;

import annotations.Nullable2;

import app.audio.callback.AudioPlayerListener;

import xyz.lanreria.audioplayers.a_2;

public interface k {
    @Nullable2 Integer getDuration();
    void seekTo(int paramInt);
    void pause();
    void stop();
    void release();
    void reset();
    void c(float paramFloat1, float paramFloat2);
    @Nullable2 Integer getCurrentPosition();
    void prepare();
    void start();
    void setRate(float paramFloat);
    void setLooping(boolean paramBoolean);
    boolean d();
    void b(@NonNull2 a_2 paramListener);
    void a(@NonNull2 AudioPlayerListener paramAudioContext);
}
