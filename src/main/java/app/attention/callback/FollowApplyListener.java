package app.attention.callback;

import java.util.List;

import solrato.mvp_entitybean.attention.FollowApplyBean;

/**
 * @Description 关注申请接口
 */
public interface FollowApplyListener {



    /**
     * http成功请求回调
     *
     * @param code
     * @param message
     * @param dataBeans
     */
    void onFollowApplyList(int code, String message, List<FollowApplyBean.DataBean> dataBeans);

    /**
     * 关注失败
     */
    void onFollowError(int code, String message);

    /**
     * 应答失败
     */
    void onApplyFailed(int code, String message);


    /**
     * 取消关注失败
     */
    void onCancelFollowError(int code, String message);




}
