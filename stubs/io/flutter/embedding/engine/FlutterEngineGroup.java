// Stand-in for Flutter's FlutterEngineGroup, as app.plugin.EnginePlugin names the group a plugin's engine
// was made from; nothing here makes one.
package io.flutter.embedding.engine;

/**
 * Empty here, while Flutter's group can create engines.
 */
public class FlutterEngineGroup {
}
