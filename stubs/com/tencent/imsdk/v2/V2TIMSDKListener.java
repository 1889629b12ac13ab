// Stand-in for the Tencent IM SDK's V2TIMSDKListener: the session events of the logged-in user
// (StandInServer.kickOffline / expireUserSig raise them).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
