// Stand-in for Flutter's generated GeneratedPluginRegistrant: the Flutter tool writes it to register the app's
// Dart plugins on an engine. This build holds no Dart plugins, so there is nothing to register.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
