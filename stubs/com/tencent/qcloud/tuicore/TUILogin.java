// Stand-in for TUICore's TUILogin: login and logout through the IM SDK stand-in (V2TIMManager), the logged-in user,
// and the login listeners, which hear the IM session's kick-off and user-sig expiry.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        // The stub ignores context and sdkAppId; the real TUILogin uses them to initialize the IM
        // SDK first.
        V2TIMManager.getInstance().login(userId, userSig, adapt(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(adapt(callback));
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static void addLoginListener(TUILoginListener listener) {
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                listener.onKickedOffline();
            }

            @Override
            public void onUserSigExpired() {
                listener.onUserSigExpired();
            }
        });
    }

    private static V2TIMCallback adapt(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }
}
