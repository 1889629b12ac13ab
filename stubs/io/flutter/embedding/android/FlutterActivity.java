// Stand-in for Flutter's FlutterActivity: a screen that shows a Flutter engine. A subclass names a cached
// engine by overriding getCachedEngineId() (or the intent gives "cached_engine_id"); without one it makes
// its own engine. No Dart runs here, so the screen shows a plain text naming the engine, entry point and route.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getCachedEngineId();
        if (engineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(engineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + engineId + "'");
            }
        } else {
            // Unlike Flutter, this new engine executes no Dart entry point, so none is shown.
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        DartExecutor.DartEntrypoint entrypoint = flutterEngine.getDartExecutor().getEntrypoint();
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Flutter 引擎：" + (engineId != null ? engineId : "新建")
                + "\n入口：" + (entrypoint != null ? entrypoint.dartEntrypointFunctionName : "未运行")
                + "\n路由：" + getInitialRoute());
        setContentView(view);
    }

    /** The id of the cached engine to show, or null to make a new engine. */
    public String getCachedEngineId() {
        return getIntent().getStringExtra("cached_engine_id");
    }

    /** The first Flutter route: the intent's "route", else "/". */
    public String getInitialRoute() {
        String route = getIntent().getStringExtra("route");
        return route != null ? route : "/";
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cached engine outlives the screen; an engine of its own ends with it.
        if (ownsEngine && flutterEngine != null) {
            flutterEngine.destroy();
        }
    }
}
