/*
 * Serializable payload of an electronic medical record card: a title, an ordered list of
 * label-value rows and the medical note id, read through getters only.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * <b>(电子病历卡片消息体)</b>
 */
public class CustomCardMedicalMessage implements Serializable {
    //卡片标题
    private String title;
    //卡片内容：按顺序的 key、value
    private List<ContentBean> content;
    //病历Id
    private String medicalNoteId;

    public String getTitle() {
        return title;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getMedicalNoteId() {
        return medicalNoteId;
    }

    /**
     * One label-value row of the card. It declares no setters, so its fields can only be read
     * through this class's methods.
     */
    public static class ContentBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
