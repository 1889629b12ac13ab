/*
 * Serializable payload of an inquiry card: a title and an ordered list of label-value rows, read
 * through getters only.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * <b>(问诊卡片消息体（问诊单：患者、病情描述等）)</b>
 */
public class CustomCardMessage implements Serializable {
    //卡片标题
    private String title;
    //卡片内容：按顺序的 key、value
    private List<ContentBean> content;

    public String getTitle() {
        return title;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One label-value row of the card, readable through getters only.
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
