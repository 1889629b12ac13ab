/*
 * Callback reporting either an updated integer status or an integer error code.
 */
package callback;

public interface InquiryStatusCallback {
    void onStatusUpdated(int status);
    void onStatusError(int errorCode);
}
