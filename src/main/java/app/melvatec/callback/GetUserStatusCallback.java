/*
 * Adapts an IM SDK value callback for a user-status query. Failures are logged and passed through,
 * and a successful result is expected to be a List of statuses.
 */
package app.melvatec.callback;

import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

import java.util.List;

import logging.LogHelper;

public final class GetUserStatusCallback implements V2TIMValueCallback {

    public final TUICommonDefine.ValueCallback callback;

    public GetUserStatusCallback(TUICommonDefine.ValueCallback callback) {
        this.callback = callback;
    }

    public void onError(int errorCode, String errorMessage) {
        LogHelper.logError("getUserStatus failed,errorCode: ",
                errorCode, " ,errorMsg: ", errorMessage, "TUICallingUtils");
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    public void onSuccess(Object objects) {
        List userList = (List) objects;
        // A null or empty list is reported as an error with code -1 instead of a success, so the
        // caller never receives an empty status list.
        if (userList == null || userList.isEmpty()) {
            TUILog.e("TUICallingUtils", "getUserStatus, userList is empty");
            if (callback != null) {
                this.callback.onError(-1, "getUserStatus failed");
            }
        } else {
            TUILog.i("TUICallingUtils", "getUserStatus success, "
                    + "v2TIMUserStatuses: " + userList);
            if (callback != null) {
                // The list is forwarded as it came from the SDK.
                callback.onSuccess(userList);
            }
        }
    }
}
