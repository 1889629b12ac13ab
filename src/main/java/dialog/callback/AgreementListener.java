package dialog.callback;

/**
 * 同意协议回调
 */
public interface AgreementListener {

    void whetherAgreeToAgreeTermsSuccess(boolean isCheck);

    /**
     * Receives the current vertical scroll position as scrollY.
     */
    void scollViewToBottom(int scrollY);
}
