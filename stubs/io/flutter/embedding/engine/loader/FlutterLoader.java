// Stand-in for Flutter's FlutterLoader: there are no Flutter assets or native library to load here,
// so initialization only marks the loader ready and reports completion on the given handler.
package io.flutter.embedding.engine.loader;

import android.content.Context;
import android.os.Handler;

public class FlutterLoader {
    private boolean started;
    private boolean initialized;

    public boolean initialized() {
        return initialized;
    }

    public void startInitialization(Context applicationContext) {
        started = true;
    }

    /** Completes initialization and runs the callback on the handler's thread, as Flutter does. */
    public void ensureInitializationCompleteAsync(Context applicationContext, String[] args, Handler callbackHandler, Runnable callback) {
        if (!started) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        initialized = true;
        callbackHandler.post(callback);
    }

    /** The folder of the Dart bundle inside the app's assets. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
