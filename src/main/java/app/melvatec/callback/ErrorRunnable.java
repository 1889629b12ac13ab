/*
 * Delivers a play error to a dispatcher's playCallback when run. The id, code and message are
 * fixed at construction, while playCallback is read at run time and skipped if null.
 */
package app.melvatec.callback;

public class ErrorRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final String playId;
    public final int errorCode;
    public final String errorMessage;

    public ErrorRunnable(CallbackDispatcher dispatcher, String playId, int errorCode, String errorMessage) {
        this.dispatcher = dispatcher;
        this.playId = playId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (dispatcher.playCallback != null) {
            dispatcher.playCallback.onError(playId, errorCode, errorMessage);
        }
    }
}
