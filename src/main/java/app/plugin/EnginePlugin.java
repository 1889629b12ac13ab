package app.plugin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.a_2;
import io.flutter.embedding.engine.d_2;
import io.flutter.plugin.common.e_2;
import io.flutter.plugin.platform.l_2;
import io.flutter.view.TextureRegistry;

/**
 * Plugin contract; the engine calls attach before use and detach when the plugin is removed.
 */
public interface EnginePlugin {
    void onAttachedToEngine(@NonNull EnginePlugin.FlutterPluginBinding binding);

    void onDetachedFromEngine(@NonNull EnginePlugin.FlutterPluginBinding binding);

    /**
     * Maps asset names, optionally qualified by package name, to lookup keys.
     */
    public interface AssetResolver {
        String lookupKeyForAsset(@NonNull String asset);

        String lookupKeyForAssetPath(@NonNull String asset);

        String lookupKeyForAsset(@NonNull String asset, @NonNull String packageName);

        String lookupKeyForAssetPathInPackage(@NonNull String asset, @NonNull String packageName);
    }

    /**
     * Immutable bundle of everything a plugin receives on attach and detach; every field is final
     * and set once in the constructor.
     */
    public static class FlutterPluginBinding {

        private final Context applicationContext;
        private final a_2 flutterEngine;
        private final e_2 binaryMessenger;
        private final TextureRegistry textureRegistry;
        private final l_2 platformViewRegistry;
        private final EnginePlugin.AssetResolver flutterAssets;
        private final d_2 activityBinding;


        /**
         * All arguments except activityBinding are marked non-null; activityBinding may be null,
         * so callers of getActivityBinding must check for it.
         */
        public FlutterPluginBinding(@NonNull Context applicationContext, @NonNull a_2 flutterEngine, @NonNull e_2 binaryMessenger, @NonNull TextureRegistry textureRegistry, @NonNull l_2 platformViewRegistry, @NonNull AssetResolver flutterAssets, @Nullable d_2 activityBinding) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
            this.platformViewRegistry = platformViewRegistry;
            this.flutterAssets = flutterAssets;
            this.activityBinding = activityBinding;
        }

        @NonNull
        public Context getApplicationContext() {
            return this.applicationContext;
        }

        @NonNull
        public e_2 getBinaryMessenger() {
            return this.binaryMessenger;
        }

        /**
         * May return null, because the constructor accepts a null activity binding.
         */
        @Nullable
        public d_2 getActivityBinding() {
            return this.activityBinding;
        }

        @NonNull
        public AssetResolver getFlutterAssets() {
            return this.flutterAssets;
        }

        /**
         * Marked deprecated; prefer the narrower accessors for messenger, textures, platform views
         * and assets.
         */
        @Deprecated
        @NonNull
        public a_2 getFlutterEngine() {
            return this.flutterEngine;
        }

        @NonNull
        public l_2 getPlatformViewRegistry() {
            return this.platformViewRegistry;
        }

        @NonNull
        public TextureRegistry getTextureRegistry() {
            return this.textureRegistry;
        }
    }
}
