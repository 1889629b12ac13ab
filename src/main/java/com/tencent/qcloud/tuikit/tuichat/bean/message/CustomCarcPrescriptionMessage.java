/*
 * Serializable payload of a prescription card: a title, an ordered list of label-value rows and an
 * outpatient number, read through getters only.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * <b>(处方单卡片消息体)</b>
 */
public class CustomCarcPrescriptionMessage implements Serializable {
    //卡片标题
    private String title;
    //卡片内容：按顺序的 key、value
    private List<ContentBean> content;
    //门诊号
    private String outpatientNo;

    public String getTitle() {
        return title;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getOutpatientNo() {
        return outpatientNo;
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
