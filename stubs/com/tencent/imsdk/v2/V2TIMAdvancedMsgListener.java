// Stand-in for the Tencent IM SDK's V2TIMAdvancedMsgListener: messages that reach the logged-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    /**
     * The SDK's listener has more callbacks, such as onRecvMessageRevoked; this stub has only this
     * one.
     */
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
