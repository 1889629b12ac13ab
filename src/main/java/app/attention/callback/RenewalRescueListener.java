package app.attention.callback;

import solrato.mvp_entitybean.attention.RenewalofRescue;

/**
 * @Description 查询续答救急的
 */
public interface RenewalRescueListener {

    //http成功请求回调
    void onRenewalRescue(RenewalofRescue renewalofRescue);


}
