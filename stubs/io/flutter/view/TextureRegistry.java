// Stand-in for Flutter's TextureRegistry, as app.plugin.EnginePlugin names it.
package io.flutter.view;

public interface TextureRegistry {
}
