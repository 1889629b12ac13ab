/*
 * Registry of EnginePlugin instances keyed by their class. Plugins are added singly or as a set,
 * then looked up, checked or removed by class; getPlugin may return null, and destroy ends the
 * registry.
 */
package app.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public interface PluginRegistry {
    @Nullable
    EnginePlugin getPlugin(@NonNull Class<? extends EnginePlugin> pluginClass);

    void removePlugin(@NonNull Class<? extends EnginePlugin> pluginClass);

    boolean hasPlugin(@NonNull Class<? extends EnginePlugin> pluginClass);

    void addPlugins(@NonNull Set<EnginePlugin> plugins);

    void removePlugins(@NonNull Set<Class<? extends EnginePlugin>> pluginClasses);

    void addPlugin(@NonNull EnginePlugin plugin);

    void destroy();

}
