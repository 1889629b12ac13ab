/*
 * Supplies a non-null BroadcastReceiver to whoever asks for it.
 */
package app.receiver;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;

public interface ReceiverProvider {
    @NonNull
    BroadcastReceiver getReceiver();
}
