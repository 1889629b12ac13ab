// Stand-in for Aliyun EMAS push's AndroidPopupActivity: the screen a vendor channel opens when a notification
// is tapped while the app was not running. After onCreate it hands the intent's notification to
// onSysNoticeOpened: extras "title" and "summary", every other String extra in extraMap.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    private boolean pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pending = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pending = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pending) {
            pending = false;
            Intent intent = getIntent();
            Map<String, String> extraMap = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (!"title".equals(key) && !"summary".equals(key) && value instanceof String) {
                        extraMap.put(key, (String) value);
                    }
                }
            }
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
