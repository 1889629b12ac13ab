/*
 * Declares a plugin contract that receives a FlutterPluginBinding when attached to and detached
 * from a Flutter engine. The binding is an immutable holder: its constructor stores the
 * application context, engine, messenger, texture and platform view registries, asset resolver and
 * optional engine group, and each getter returns one of these. AssetResolver maps asset names,
 * with or without a package name, to lookup keys.
 */
package app.plugin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public interface EnginePlugin {
    void onAttachedToEngine(@NonNull EnginePlugin.FlutterPluginBinding binding);

    void onDetachedFromEngine(@NonNull EnginePlugin.FlutterPluginBinding binding);

    /**
     * Two overloads share the name lookupKeyForAsset, one of them also taking a package name; the
     * path variants split the same way.
     */
    public interface AssetResolver {
        String lookupKeyForAsset(@NonNull String asset);

        String lookupKeyForAssetPath(@NonNull String asset);

        String lookupKeyForAsset(@NonNull String asset, @NonNull String packageName);

        String lookupKeyForAssetPathInPackage(@NonNull String asset, @NonNull String packageName);
    }

    public static class FlutterPluginBinding {

        /**
         * Every field is final and set once in the constructor, so a binding never changes after
         * it is created.
         */
        private final Context applicationContext;
        private final FlutterEngine flutterEngine;
        private final BinaryMessenger binaryMessenger;
        private final TextureRegistry textureRegistry;
        private final PlatformViewRegistry platformViewRegistry;
        /**
         * Typed as this interface's own AssetResolver rather than a Flutter type.
         */
        private final EnginePlugin.AssetResolver flutterAssets;
        private final FlutterEngineGroup group;


        /**
         * All arguments except group are marked non-null; group may be null,
         * so callers of getEngineGroup must check for it.
         */
        public FlutterPluginBinding(@NonNull Context applicationContext, @NonNull FlutterEngine flutterEngine, @NonNull BinaryMessenger binaryMessenger, @NonNull TextureRegistry textureRegistry, @NonNull PlatformViewRegistry platformViewRegistry, @NonNull AssetResolver flutterAssets, @Nullable FlutterEngineGroup group) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
            this.platformViewRegistry = platformViewRegistry;
            this.flutterAssets = flutterAssets;
            this.group = group;
        }

        @NonNull
        public Context getApplicationContext() {
            return this.applicationContext;
        }

        @NonNull
        public BinaryMessenger getBinaryMessenger() {
            return this.binaryMessenger;
        }

        /**
         * May return null, because the constructor accepts a null engine group.
         */
        @Nullable
        public FlutterEngineGroup getEngineGroup() {
            return this.group;
        }

        @NonNull
        public AssetResolver getFlutterAssets() {
            return this.flutterAssets;
        }

        /**
         * Deprecated access to the whole engine; the other getters return the separate messenger
         * and registries that were passed to the constructor.
         */
        @Deprecated
        @NonNull
        public FlutterEngine getFlutterEngine() {
            return this.flutterEngine;
        }

        @NonNull
        public PlatformViewRegistry getPlatformViewRegistry() {
            return this.platformViewRegistry;
        }

        @NonNull
        public TextureRegistry getTextureRegistry() {
            return this.textureRegistry;
        }
    }
}
