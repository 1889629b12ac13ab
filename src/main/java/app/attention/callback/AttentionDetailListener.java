/*
 * Callbacks for the attention detail screen: one delivers the detail bean, another delivers an
 * updated detail bean, and a third delivers the renewal-of-rescue result.
 */
package app.attention.callback;

import solrato.mvp_entitybean.attention.AttentionDetailCallbackBean;
import solrato.mvp_entitybean.attention.RenewalofRescue;

/**
 * @Description 关注详情接口
 */
public interface AttentionDetailListener {


    //http成功请求回调
    void onAttentionDetail(AttentionDetailCallbackBean attentionDetailCallbackBean);

    void onAttentionDetailUpdate(AttentionDetailCallbackBean attentionDetailCallbackBean);

    void onRenewalOfRescue(RenewalofRescue renewalofRescue);


}
