package views;

import solrato.mvp_entitybean.personal.CheckSignatureCallBean;

/**
 * 查看签名界面MVP-V层（CheckSignatureActivity）
 */
public interface CheckSignatureView {

    /**
     * 签名及诊费信息
     */
    void onCheckSignature(CheckSignatureCallBean checkSignatureCallBean);
}
