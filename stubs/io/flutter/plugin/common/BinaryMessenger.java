// Stand-in for Flutter's BinaryMessenger, as app.plugin.EnginePlugin names it:
// the channel between Java and Dart (the DartExecutor is one). No Dart runs here, so it carries nothing.
package io.flutter.plugin.common;

/**
 * Has no methods, unlike Flutter's send and setMessageHandler.
 */
public interface BinaryMessenger {
}
