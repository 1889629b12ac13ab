// Stand-in for vivo push's OpenClientPushMessageReceiver: the broadcast receiver the vivo push service hands
// results to. onReceive turns the intent a run or test sends into the SDK callback:
//   extra "command" "regId" -> onReceiveRegId with extra "regId", or with an id made here when none is given;
//   otherwise a tapped notification -> onNotificationMessageClicked, extras "msgId", "title", "content" and
//   every other String extra (e.g. "ext") in its params.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    private static final List<String> FIELDS = Arrays.asList("command", "regId", "msgId", "title", "content");

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("regId".equals(intent.getStringExtra("command"))) {
            String regId = intent.getStringExtra("regId");
            onReceiveRegId(context, regId != null ? regId : UUID.randomUUID().toString().replace("-", ""));
            return;
        }
        Map<String, String> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!FIELDS.contains(key) && value instanceof String) {
                    params.put(key, (String) value);
                }
            }
        }
        onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getStringExtra("msgId"),
                intent.getStringExtra("title"), intent.getStringExtra("content"), params));
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
