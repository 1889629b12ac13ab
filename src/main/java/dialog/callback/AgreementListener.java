/*
 * Listener for an agreement checkbox result and a click that carries a scroll offset.
 */
package dialog.callback;

/**
 * 同意协议回调
 */
public interface AgreementListener {

    void onAgreementResult(boolean isCheck);

    void onAgreementClick(int scrollY);
}
