/*
 * Callback pair reporting a sync's start and finish, each with an int timestamp and a message.
 */
package sync;

public interface SyncCallback {
    void onSyncStarted(int timestamp, String message);
    void onSyncFinished(int timestamp, String message);
}
