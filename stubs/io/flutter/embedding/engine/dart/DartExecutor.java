// Stand-in for Flutter's DartExecutor: records the Dart entry point an engine was asked to run.
// No Dart VM exists here, so nothing runs.
package io.flutter.embedding.engine.dart;

import io.flutter.FlutterInjector;
import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) {
            // Flutter ignores a second entry point once one is executing.
            return;
        }
        // Only recorded: unlike Flutter, no Dart code starts running.
        entrypoint = dartEntrypoint;
    }

    /** The engine was destroyed: nothing runs any more. */
    public void onDetachedFromJNI() {
        entrypoint = null;
    }

    /** The entry point being run, or null before executeDartEntrypoint. */
    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** main() of the app's bundle; the loader must be initialized first. */
        public static DartEntrypoint createDefault() {
            if (!FlutterInjector.instance().flutterLoader().initialized()) {
                throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
            }
            return new DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
    }
}
