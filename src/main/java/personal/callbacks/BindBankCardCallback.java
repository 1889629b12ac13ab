package personal.callbacks;

import solrato.mvp_entitybean.personal.BindBankCardCallBackBean;

/****
 *  绑定银行卡
 */
public interface BindBankCardCallback {
    /**
     * The A, W and Z variants all receive the same bean type.
     */
    void  onBindBankCardA(BindBankCardCallBackBean bindBankCardCallBackBean);
    void  onBindBankCardW(BindBankCardCallBackBean bindBankCardCallBackBean);
    void  onBindBankCardZ(BindBankCardCallBackBean bindBankCardCallBackBean);
}
