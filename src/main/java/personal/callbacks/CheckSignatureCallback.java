package personal.callbacks;

import solrato.mvp_entitybean.personal.CheckSignatureCallBean;

/****
 *
 * 签名检查
 */
public interface CheckSignatureCallback {
    /**
     * Receives the signature check result as one bean.
     */
    void onCheckSignature(CheckSignatureCallBean checkSignatureCallBean);
}
