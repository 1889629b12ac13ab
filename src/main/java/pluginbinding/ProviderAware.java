package pluginbinding;

import androidx.annotation.NonNull;

/**
 * Gets access to a {@link android.content.ContentProvider} through a {@link ProviderHolder}.
 */
public interface ProviderAware {
    /**
     * Called with a holder of the provider. Each attach is paired with a later detach.
     */
    void attach(
            @NonNull ProviderHolder providerPluginBinding
    );

    /**
     * Releases what attach received.
     */
    void detach();
}
