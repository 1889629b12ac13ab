package personal.callbacks;

import solrato.mvp_entitybean.personal.BindBankCardCallBackBean;

/****
 *  绑定银行卡
 */
public interface BindBankCardCallback {
    /**
     * The add, bind and query results all receive the same bean type.
     */
    void  onAddBankCard(BindBankCardCallBackBean bindBankCardCallBackBean);
    void  onBindBankCard(BindBankCardCallBackBean bindBankCardCallBackBean);
    void  onQueryBindBankCard(BindBankCardCallBackBean bindBankCardCallBackBean);
}
