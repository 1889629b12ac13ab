package sync;

/**
 * Reports a sync success with a timestamp, or a warning with an error code, each with a message.
 */
public interface SyncListener {
    void onSyncSucceeded(int timestamp, String message);
    void onSyncWarned(int errorCode, String message);
}
