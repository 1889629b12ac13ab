/*
 * Holds one row of a combined message list, with one group of fields for a system message type
 * (id, name, content, count, recent time, source) and another for a user conversation (ids,
 * avatar, sex).
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 合并后的消息条目：一级系统消息类型或患者留言会话
 */
public class SystemMessageMergeBean implements Serializable {
    private int msgTypeId;
    private String msgTypeName;
    private String msgContent;
    private int msgCount;
    private String msgRecentTime;
    /**
     * Write-only here: messageSource has a setter but no getter.
     */
    private int messageSource;
    /**
     * wearUserId, appUserId, headImg and sex have getters only, so a bean built through the
     * setters here keeps them at null or 0.
     */
    private String wearUserId;
    private String appUserId;
    private String headImg;
    private int sex;

    public int getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getMsgRecentTime() {
        return msgRecentTime;
    }

    public void setMsgRecentTime(String msgRecentTime) {
        this.msgRecentTime = msgRecentTime;
    }

    public void setMessageSource(int messageSource) {
        this.messageSource = messageSource;
    }

    public String getWearUserId() {
        return wearUserId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSex() {
        return sex;
    }
}
