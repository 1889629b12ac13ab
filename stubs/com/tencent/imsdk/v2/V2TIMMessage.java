// Stand-in for the Tencent IM SDK's V2TIMMessage: one message of the in-memory history kept by StandInServer.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    final String msgID;
    final String sender;
    final String receiver;
    final String groupID;
    final long timestamp;
    final V2TIMTextElem textElem;
    final V2TIMCustomElem customElem;
    final long seq;

    V2TIMMessage(long seq, String sender, String receiver, String groupID, long timestamp,
                 V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.seq = seq;
        this.msgID = "msg-" + seq;
        this.sender = sender;
        this.receiver = receiver;
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.textElem = textElem;
        this.customElem = customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The other side of a one-to-one message, seen from the logged-in user; null in a group. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds, as the SDK gives them. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
