// Stand-in for Flutter's FlutterEngine under the shrunk name a_2, as app.plugin.EnginePlugin names the engine
// a plugin is attached to: the base of FlutterEngine.
package io.flutter.embedding.engine;

public abstract class a_2 {
}
