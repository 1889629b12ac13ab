/*
 * Reacts to vivo push events: a notification click carries an "ext" JSON string, which is saved in
 * a static field and then acted on according to the IM SDK login state. When logged out, the click
 * only brings up LaunchActivity. Otherwise the payload's "entity" object supplies a group id and
 * name, and TUICore opens the group chat screen. A received registration ID is only logged.
 */
package com.solrato.andundoctor.offlinepush.oempush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private final static String LOG_TAG = "VIVOPushMessageReceiverImpl";
    /**
     * Payload of the last click, shared across the process; set on every click and read and
     * cleared by takePendingExt.
     */
    private static String pendingExt = "";

    /**
     * Returns the stored payload and resets it to empty, so a second call without a new click
     * yields an empty string.
     */
    public static String takePendingExt() {
        String ext = pendingExt;
        pendingExt = "";
        return ext;
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        TraceLog.debug("onNotificationMessageClicked:###" + msg.toString());
        // Stored before the emptiness check, so even an empty or missing ext overwrites the old
        // value; a missing key leaves null here, and takePendingExt then returns null.
        pendingExt = (String) msg.getParams().get("ext");

        TraceLog.debug("ViVO离线消息内容：" + pendingExt);
        if (TextUtils.isEmpty(pendingExt)) {
            TraceLog.debug("消息内容为空");
            return;
        }


        // Logging only; each branch queries the login status again.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            TraceLog.debug("666***IM：已登录");
        } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING) {
            TraceLog.debug("666***IM：登录中");
        } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            TraceLog.debug("666***IM：无登录");
        }
        // Only the logged-out state goes to the launch screen; logged-in and logging-in both try
        // to open the chat.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            TraceLog.debug("点击离线推送消息***IM：无登录");
            Intent intent = new Intent(context, LaunchActivity.class);
            // Required because the receiver's context is not an Activity, and starting an activity
            // from such a context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                // Malformed JSON throws JSONException, caught below, so no screen opens.
                JSONObject jsonObject = new JSONObject(pendingExt);
                // If "entity" is absent, optJSONObject returns null and no chat is opened.
                JSONObject entity = jsonObject.optJSONObject("entity");
                if (entity == null) {
                    return;
                }
                String nickName = entity.optString("nickname");
                String sender = entity.optString("sender");
                String content = entity.optString("content");

                TraceLog.debug("########标题：" + nickName);
                TraceLog.debug("########群ID：" + sender);
                TraceLog.debug("########消息内容：" + content);

                Bundle bundle = new Bundle();
                // The chat always opens as a group of type Work with an empty icon; a missing
                // nickname or sender arrives as an empty string from optString.
                int type = V2TIMConversation.V2TIM_GROUP;
                bundle.putInt("chatType", type);//聊天类型
                bundle.putString("chatId", sender);//聊天群组Id
                bundle.putString("chatName", nickName);//聊天群组名称
                bundle.putBoolean("isTopChat", false);//是否为置顶聊天
                bundle.putString("faceUrl", "");//聊天群组图标
                bundle.putString("groupType", "Work");// 聊天群组类型
                TUICore.startActivity("TUIGroupChatActivity", bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        TraceLog.debug("onReceiveRegId###" + regId);
    }


}
