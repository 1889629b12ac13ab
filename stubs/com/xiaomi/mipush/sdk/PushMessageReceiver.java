// Stand-in for Xiaomi push's PushMessageReceiver: the broadcast receiver the MiPush service hands messages to.
// onReceive turns the intent a run or test sends into the SDK callback:
//   extra "command" (e.g. "register", with "commandArguments" String[] and long "resultCode", default 0)
//     -> onReceiveRegisterResult; a "register" without arguments answers with a registration id made here;
//   action com.xiaomi.mipush.MESSAGE_ARRIVED -> onNotificationMessageArrived;
//   extra "messageType" "click" -> onNotificationMessageClicked; otherwise -> onReceivePassThroughMessage.
// Extras "messageId", "title", "description", "content" fill the message; every other String extra (e.g. "ext")
// goes into its extra map.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final List<String> FIELDS = Arrays.asList("command", "commandArguments", "resultCode",
            "messageType", "messageId", "title", "description", "content");

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            String[] args = intent.getStringArrayExtra("commandArguments");
            List<String> arguments = args != null ? Arrays.asList(args) : null;
            long resultCode = intent.getLongExtra("resultCode", 0L);
            if ("register".equals(command) && arguments == null && resultCode == 0L) {
                arguments = Collections.singletonList(UUID.randomUUID().toString().replace("-", ""));
            }
            onReceiveRegisterResult(context, new MiPushCommandMessage(command, arguments, resultCode));
            return;
        }
        Map<String, String> extra = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!FIELDS.contains(key) && value instanceof String) {
                    extra.put(key, (String) value);
                }
            }
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("messageId"), intent.getStringExtra("title"),
                intent.getStringExtra("description"), intent.getStringExtra("content"), extra);
        if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if ("click".equals(intent.getStringExtra("messageType"))) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
