/*
 * Listener told when a receiver provider is ready, and again on detach.
 */
package app.receiver;

import androidx.annotation.NonNull;

public interface ReceiverReadyListener {
    void onReceiverReady(@NonNull ReceiverProvider receiverProvider);
    void onDetach();
}
