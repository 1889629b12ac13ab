// Stand-in for Aliyun EMAS push's CommonCallback: the answer to a call such as CloudPushService.register.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
