/*
 * Parses a custom IM message's JSON payload into a CustomCardMessage and finds card fields by
 * searching its content list for a fixed key. onProcessMessage must run first: it fills
 * customCardMessage and sets the extra text to the title, or to the unsupported-message string
 * when nothing parsed. Getters return getExtra while the parsed object is null.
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
 * <b>(卡片消息类)</b>
 */
public class CustomCardMessageBean extends TUIMessageBean {
    private CustomCardMessage customCardMessage;

    /**
     * 获取消息描述
     */

    public String getDescription() {
        if (customCardMessage!= null) {
           List<CustomCardMessage.ContentBean> contentBeanList= customCardMessage.getContent();
            // A linear scan returns the value of the first entry whose key equals "病情描述". With no
            // match, or an empty list, the loop ends and the getExtra fallback applies.
            for (int x =0;x<contentBeanList.size();x++){
                if (contentBeanList.get(x).getKey().equals("病情描述")){
                  return   contentBeanList.get(x).getValue();
                }
            }
        }

        return getExtra();
    }
    /**
     * 获取姓名
     */

    public String getName() {
        if (customCardMessage!= null) {
            List<CustomCardMessage.ContentBean> contentBeanList= customCardMessage.getContent();
            for (int x =0;x<contentBeanList.size();x++){
                // Same scan, keyed on "患者"; for content [{key 患者, value A}] this returns A.
                if (contentBeanList.get(x).getKey().equals("患者")){
                    return   contentBeanList.get(x).getValue();
                }
            }
        }

        return getExtra();
    }

    /**
     * 回复时使用的引用类型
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
        if (customCardMessage!= null) {
            TraceLog.debug("22222"+customCardMessage.getTitle());
            return  customCardMessage.getTitle();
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
        TraceLog.debug("*********IM自定义卡片消息体：" + customStr);
        if (!TextUtils.isEmpty(customStr)) {
            try {
                customCardMessage = new Gson().fromJson(customStr,  CustomCardMessage.class);
                TraceLog.debug("解析：" +customCardMessage.getTitle());
            } catch (Exception e) {
                TraceLog.debug("解析错误："+e.toString());
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        // Sets the extra on both outcomes, so the getExtra fallbacks hold either the title or the
        // unsupported-message text.
        if (customCardMessage != null) {
            setExtra(customCardMessage.getTitle());
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
