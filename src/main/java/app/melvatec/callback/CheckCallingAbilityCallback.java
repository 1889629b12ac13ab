/*
 * Adapts an IM SDK value callback for the calling-ability check. Errors are logged and passed
 * through, and a success value is turned into a boolean for the wrapped callback.
 */
package app.melvatec.callback;

import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

import logging.LogHelper;

public final class CheckCallingAbilityCallback implements V2TIMValueCallback<Object> {

    public final TUICommonDefine.ValueCallback callback;

    public CheckCallingAbilityCallback(TUICommonDefine.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LogHelper.logError("checkCallingAbility failed, errorCode: ",
                errorCode, " ,errorMsg: ", errorMessage, "TUICallingUtils");
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a non-null Integer, and any value above zero means enabled: for example, 1
        // gives true while 0 gives false.
        int type = (Integer) data;
        boolean isEnabled = type > 0;
        TUILog.i("TUICallingUtils", "checkCallingAbility, enabled: " + isEnabled);
        if (callback != null) {
            callback.onSuccess(isEnabled);
        }
    }
}
