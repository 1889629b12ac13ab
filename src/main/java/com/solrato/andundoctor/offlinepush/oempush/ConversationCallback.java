/*
 * Declares callbacks for push registration success, with its id, or failure, and keeps one shared
 * listener in a public static field that any code can set.
 */
package com.solrato.andundoctor.offlinepush.oempush;

import pushresult.PushCallbackInfo;

/**
 * 厂商推送注册结果的监听；设置后由厂商推送接收类回调
 */
public abstract class ConversationCallback {
    public static ConversationCallback pushRegisterListener;

    public abstract void onRegisterSuccess(String regId);

    public abstract void onRegisterFailed(PushCallbackInfo callbackInfo);
}
