/*
 * When run, reports to the dispatcher's playCallback that the given play id is loading, and does
 * nothing if that callback is null at that moment.
 */
package app.melvatec.callback;

// 加载回调的方法
public class LoadingRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final String playId;

    public LoadingRunnable(CallbackDispatcher dispatcher, String playId) {
        this.dispatcher = dispatcher;
        this.playId = playId;
    }

    @Override
    public void run() {
        if (dispatcher.playCallback != null) {
            dispatcher.playCallback.onLoading(playId);
        }
    }
}
