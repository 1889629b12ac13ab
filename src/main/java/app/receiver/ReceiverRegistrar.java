/*
 * Registers a BroadcastReceiver against a Lifecycle, and unregisters it through a call that takes
 * no arguments.
 */
package app.receiver;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface ReceiverRegistrar {
    void registerReceiver(@NonNull BroadcastReceiver receiver, @NonNull Lifecycle lifecycle);
    void unregisterReceiver();
}
