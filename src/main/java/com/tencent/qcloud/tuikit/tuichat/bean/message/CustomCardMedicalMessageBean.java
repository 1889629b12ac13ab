/*
 * Parses a custom IM message's JSON payload into a CustomCardMedicalMessage and reads medical card
 * fields from its content list by position. onProcessMessage must run first: it fills
 * customCardMessage and sets the extra text to the title, or to the unsupported-message string
 * when nothing parsed. Entry 0 supplies the name, entry 1 the description and entry 2 the
 * diagnosis, each as a key or a value. Every getter falls back to getExtra while the parsed object
 * is null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.List;

import solrato.log.TraceLog;

/**
 * <b>(病历卡片消息消息体类)</b>
 */
public class CustomCardMedicalMessageBean extends TUIMessageBean {
    private CustomCardMedicalMessage customCardMessage;

    /**
     * 获取消息描述
     */

    public String getDescription() {
        if (customCardMessage != null) {
            List<CustomCardMedicalMessage.ContentBean> contentBeanList = customCardMessage.getContent();
            // size() > 1 guarantees that index 1 exists; a one-entry list falls through to
            // getExtra, which holds the title after a successful parse.
            if (contentBeanList != null && contentBeanList.size() > 1) {
                return contentBeanList.get(1).getValue();
            }
        }
        return getExtra();
    }
    /**
     * Returns the key of entry 1 rather than its value, yet still falls back to getExtra, so a
     * missing entry yields the title, not a key.
     */
    public String getDescriptionKey() {
        if (customCardMessage != null) {
            List<CustomCardMedicalMessage.ContentBean> contentBeanList = customCardMessage.getContent();
            if (contentBeanList != null && contentBeanList.size() > 1) {
                return contentBeanList.get(1).getKey();
            }
        }
        return getExtra();
    }
    /**
     * 获取诊断
     */

    public String getDiagnosis() {
        if (customCardMessage != null) {
            List<CustomCardMedicalMessage.ContentBean> contentBeanList = customCardMessage.getContent();
            // Needs three entries: with a size-2 list, index 2 is absent and getExtra is returned.
            if (contentBeanList != null && contentBeanList.size() > 2) {
                return contentBeanList.get(2).getValue();
            }
        }
        return getExtra();
    }
    public String getDiagnosisKey() {
        if (customCardMessage != null) {
            List<CustomCardMedicalMessage.ContentBean> contentBeanList = customCardMessage.getContent();
            if (contentBeanList != null && contentBeanList.size() > 2) {
                return contentBeanList.get(2).getKey();
            }
        }
        return getExtra();
    }
    /**
     * 获取病历笔记id
     */

    public String getMedicalNoteId() {
        // Reads a top-level field, not the content list, so it works even when content is null.
        if (customCardMessage != null) {
            return customCardMessage.getMedicalNoteId();
        }
        return getExtra();
    }

    /**
     * 获取姓名
     */

    public String getName() {
        if (customCardMessage != null) {
            List<CustomCardMedicalMessage.ContentBean> contentBeanList = customCardMessage.getContent();
            if (contentBeanList != null) {
                return contentBeanList.get(0).getValue();
            }
        }
        return getExtra();
    }
    /**
     * Returns the key of entry 0, where getName returns its value.
     */
    public String getPatient() {
        if (customCardMessage != null) {
            List<CustomCardMedicalMessage.ContentBean> contentBeanList = customCardMessage.getContent();
            if (contentBeanList != null) {
                return contentBeanList.get(0).getKey();
            }
        }
        return getExtra();
    }
    /**
     * 回复时使用的引用类型
     *
     * @return 可引用类型
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        // Replies to this card quote it with the link-message quote bean.
        return CustomLinkReplyQuoteBean.class;
    }

    /**
     * 获取显示标题
     */

    public String getText() {
        if (customCardMessage != null) {
            TraceLog.debug("22222" + customCardMessage.getTitle());
            return customCardMessage.getTitle();
        }
        return getExtra();
    }

    /**
     * 获取消息的显示文本
     */

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    /**
     * 消息解析
     */

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // 获取消息
        byte[] data = v2TIMMessage.getCustomElem().getData();
        // The bytes are decoded with the platform default charset before Gson parses them.
        String customStr = new String(data);
        TraceLog.debug("*********IM自定义电子病历消息体：" + customStr);
        if (!TextUtils.isEmpty(customStr)) {
            try {
                // Malformed JSON throws and lands in the catch, which only logs.
                customCardMessage = new Gson().fromJson(customStr, CustomCardMedicalMessage.class);
                TraceLog.debug("解析：" + customCardMessage.getTitle());
            } catch (Exception e) {
                TraceLog.debug("解析错误：" + e.toString());
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        // Runs on every outcome, so the extra holds either the title or the localized
        // unsupported-message string.
        if (customCardMessage != null) {
            setExtra(customCardMessage.getTitle());
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
