package pluginbinding;

import android.content.ContentProvider;

import androidx.annotation.NonNull;

/**
 * Holds a ContentProvider.
 */
public interface ProviderHolder {

    /**
     * @return contentProvider
     */
    @NonNull
    ContentProvider getProvider();
}
