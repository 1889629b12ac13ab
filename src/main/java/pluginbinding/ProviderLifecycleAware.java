package pluginbinding;

import android.content.ContentProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * @see ProviderAware
 * @see ProviderHolder
 */
public interface ProviderLifecycleAware {
    /**
     * @param contentProvider The current content provider
     * @param lifecycle       The lifecycle of the current content provider
     */
    void onAttached(@NonNull ContentProvider contentProvider, @NonNull Lifecycle lifecycle);

    /**
     * Counterpart of onAttached. After this call, the provider and lifecycle given there should no
     * longer be used.
     */
    void onDetached();
}
