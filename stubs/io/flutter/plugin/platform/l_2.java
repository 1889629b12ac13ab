// Stand-in for Flutter's PlatformViewRegistry under the shrunk name l_2, as app.plugin.EnginePlugin names it.
package io.flutter.plugin.platform;

public interface l_2 {
}
