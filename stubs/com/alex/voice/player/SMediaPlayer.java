// Stand-in for the voice player's SMediaPlayer (com.alex.voice.player): the player handed to the
// listener; android.media.MediaPlayer does the playing (start, stop, isPlaying).
package com.alex.voice.player;

import android.media.MediaPlayer;

public class SMediaPlayer extends MediaPlayer {
}
