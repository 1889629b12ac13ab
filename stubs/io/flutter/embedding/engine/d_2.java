// Stand-in for Flutter's activity binding of a plugin under the shrunk name d_2, as app.plugin.EnginePlugin
// names it (the activity an engine is attached to); nothing here attaches one.
package io.flutter.embedding.engine;

public interface d_2 {
}
