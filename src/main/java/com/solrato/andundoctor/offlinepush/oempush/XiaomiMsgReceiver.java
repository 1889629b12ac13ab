/*
 * Receives Xiaomi push callbacks. A notification click reads the "ext" entry from the message
 * extras and checks the IM login state. When logged out, it starts LaunchActivity; otherwise the
 * "entity" object inside the ext JSON gives the group id and name for a TUICore group chat.
 * Pass-through messages are only logged. After a successful register command, the first command
 * argument is passed as the regId to ConversationCallback.pushRegisterListener, if that listener
 * is set.
 */
package com.solrato.andundoctor.offlinepush.oempush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.accs.utl.ALog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pushresult.PushCallbackInfo;
import solrato.log.TraceLog;

/**
 * 小米推送消息接受类
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {

    public static final String LOG_TAG = "MPS:MiPushBroadcastReceiver";


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        TraceLog.debug("小米自定义消息点击事件：" + message.toString());
        Map<String, String> extra = message.getExtra();
        // A missing ext key gives null, which the isEmpty check below treats the same as an empty
        // string; unlike the vivo receiver, the payload is not stored anywhere after this call.
        String ext = (String) extra.get("ext");//Ext消息内容和标题

        TraceLog.debug("小米离线消息内容：" + ext);


        if (TextUtils.isEmpty(ext)) {
            TraceLog.debug("内容为空：返回");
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
            // Needed because the receiver's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {

                // Malformed JSON throws JSONException, caught below, so no chat opens.
                JSONObject jsonObject = new JSONObject(ext);
                // A payload without "entity" makes entity null; such a message is ignored.
                JSONObject entity = jsonObject.optJSONObject("entity");
                if (entity == null) {
                    TraceLog.debug("内容为空：返回");
                    return;
                }
                String nickName = entity.optString("nickname");
                String sender = entity.optString("sender");
                String content = entity.optString("content");

                TraceLog.debug("########标题：" + nickName);
                TraceLog.debug("########群ID：" + sender);
                TraceLog.debug("########消息内容：" + content);

                Bundle bundle = new Bundle();
                // The chat always opens as a Work group with an empty icon; a missing nickname or
                // sender becomes an empty string through optString.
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

    /**
     * 透传消息内容
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Any Throwable, including one from getContent, is caught and logged, so an error here
        // does not escape the callback.
        try {
            String msg = "onReceivePassThroughMessage msg:" + message.getContent();
            ALog.d(LOG_TAG, msg);

        } catch (Throwable t) {
            ALog.e(LOG_TAG, "onReceivePassThroughMessage", t);
        }
    }

    /**
     * 注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null list or too few entries leaves the argument as null instead of throwing
        // IndexOutOfBoundsException.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        TraceLog.debug(LOG_TAG + "onReceiveRegisterResult command : " + command);

        // Only the register command is handled; any other command is just logged above.
        if ("register".equals(command)) {
            TraceLog.debug("######小米推送注册：onReceiveRegisterResult result code: " + message.getResultCode() + "success is: 0");

            String regId = null;
            // The regId is taken only when the result code is 0 and a first argument exists; for
            // example, code 0 with arguments [abc] gives the regId abc, while any nonzero code
            // leaves it null.
            if (message.getResultCode() == 0L) {
                if (cmdArg1 != null) {
                    regId = cmdArg1;
                }
            }

            TraceLog.debug("######小米推送注册:onReceiveRegisterResult regId:" + regId);
            // A null or empty regId skips the listener entirely and only logs the failure.
            if (!TextUtils.isEmpty(regId)) {

//上传regID
                if (ConversationCallback.pushRegisterListener != null) {
                    if (message.getResultCode() != 0L) {
                        TraceLog.debug("******************小米失败");
                        PushCallbackInfo callBackInfo = new PushCallbackInfo();
                        callBackInfo.setErrorCode(message.getResultCode());
                        callBackInfo.setErrorMessage("xiaomi error code: " + String.valueOf(message.getResultCode()));
                        ConversationCallback.pushRegisterListener.onRegisterFailed(callBackInfo);
                    } else {
                        TraceLog.debug("-------------小米成功拿到:regID,开始上报");
                        ConversationCallback.pushRegisterListener.onRegisterSuccess(regId);
                    }
                }


                // Logged whether or not a listener was present.
                ALog.d(LOG_TAG, "reportToken");
            } else {
                ALog.d(LOG_TAG, "reportToken fail");

            }
        }
    }
}
