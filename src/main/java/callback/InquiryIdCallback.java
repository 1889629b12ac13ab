/*
 * Callback receiving an inquiry id alone, or with its status and order number.
 */
package callback;

public interface InquiryIdCallback {
    void onInquiryIdLoaded(int inquiryId);

    void onInquiryDetailLoaded(int inquiryId, int inquiryStatus, String inquiryOrderNumber);
}
