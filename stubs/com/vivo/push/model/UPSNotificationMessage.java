// Stand-in for vivo push's UPSNotificationMessage: a notification with its custom parameters.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Only params can be read back here; vivo's class also gives title and content.
 */
public class UPSNotificationMessage {
    private final String msgId;
    private final String title;
    private final String content;
    private final Map<String, String> params;

    public UPSNotificationMessage(String msgId, String title, String content, Map<String, String> params) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.params = new HashMap<>(params);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", params=" + params + "}";
    }
}
