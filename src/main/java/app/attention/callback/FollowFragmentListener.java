package app.attention.callback;

import solrato.mvp_entitybean.attention.FollowFragmentBean;
import solrato.mvp_entitybean.attention.FollowSecondaryBean;

/**
 * @Description 底部点击下面的数据
 */
public interface FollowFragmentListener {

    //关注底部界面上的数据
    void onFollowFragmentData(int code, String message, FollowFragmentBean followFragmentBean);

    //底部定位接口
    void onFollowFragmentError(int code, String message);

    //http成功点击关注后返回回调
    void onFollowSecondaryData(FollowSecondaryBean followSecondaryBean);


}
