package com.solrato.andundoctor.offlinepush.push;

/**
 * 离线推送携带的会话信息（ext 里的 entity）
 */
public class PushMessage {
    // 跳转动作：1 打开会话
    public int action = 1;
    // 会话类型：1 单聊，2 群聊
    public int chatType = 1;
    // 会话Id：单聊为对方Id，群聊为群Id
    public String chatId;
    // 会话名称
    public String chatName;
}
