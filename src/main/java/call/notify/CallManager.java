/*
 * Holds a call status code with its related data, and offers a static lookup of the logged-in IM
 * user id from the IM SDK singleton.
 */
package call.notify;

import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 通话状态：status 与其数据，挂断成功后清零
 */
public class CallManager {
    public int status;
    public Object statusData;

    /**
     * 当前登录的 IM 用户
     */
    public static String getLoginUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
