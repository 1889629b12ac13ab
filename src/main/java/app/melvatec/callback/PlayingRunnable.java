/*
 * When run, reports to the dispatcher's playCallback that the given play id is playing; a null
 * playCallback at run time means nothing happens.
 */
package app.melvatec.callback;

/**
 * 播放回调的方法
 */
public class PlayingRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final String playId;

    public PlayingRunnable(CallbackDispatcher dispatcher, String playId) {
        this.dispatcher = dispatcher;
        this.playId = playId;
    }

    @Override
    public void run() {
        if (dispatcher.playCallback != null) {
            dispatcher.playCallback.onPlaying(playId);
        }
    }
}
