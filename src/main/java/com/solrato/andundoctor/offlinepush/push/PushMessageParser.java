/*
 * Turns the ext JSON of an offline push into a PushMessage, either from a raw string or from the
 * ext extra of a click intent. Any unusable input gives null instead of an exception.
 */
package com.solrato.andundoctor.offlinepush.push;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;

/**
 * 解析离线推送：ext 为 {"entity":{"action":1,"chatType":2,"sender":"群Id","nickname":"群名称","content":"..."}}
 */
public class PushMessageParser {

    /**
     * 从推送点击的 intent 里取出 ext 再解析
     */
    public static PushMessage parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        return parseExt(intent.getStringExtra("ext"));
    }

    /**
     * ext 为空、不是 JSON 或没有 entity 时返回 null
     */
    public static PushMessage parseExt(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            // optJSONObject returns null instead of throwing when entity is missing or is not an
            // object. Only a malformed top-level string reaches the catch.
            JSONObject entity = new JSONObject(ext).optJSONObject("entity");
            if (entity == null) {
                return null;
            }
            PushMessage message = new PushMessage();
            // A missing action or chatType keeps the PushMessage default of 1.
            message.action = entity.optInt("action", message.action);
            message.chatType = entity.optInt("chatType", message.chatType);
            // A missing sender or nickname becomes an empty string, not null, because optString
            // falls back to an empty string.
            message.chatId = entity.optString("sender");
            message.chatName = entity.optString("nickname");
            return message;
        } catch (JSONException e) {
            TraceLog.debug("离线推送 ext 解析失败：" + e);
            return null;
        }
    }
}
