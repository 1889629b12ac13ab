// Stand-in for Flutter's PlatformViewRegistry, as app.plugin.EnginePlugin names it.
package io.flutter.plugin.platform;

/**
 * Lacks Flutter's registerViewFactory.
 */
public interface PlatformViewRegistry {
}
