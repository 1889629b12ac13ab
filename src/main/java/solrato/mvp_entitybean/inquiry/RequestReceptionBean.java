/*
 * Wraps one inquiryNo String as a serializable request value; it stays null until setInquiryNo is
 * called.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;

public class RequestReceptionBean implements Serializable {
    private String inquiryNo;

    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }
}
