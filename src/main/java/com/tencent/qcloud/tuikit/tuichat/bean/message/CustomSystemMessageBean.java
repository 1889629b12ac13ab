/*
 * Parses a custom IM message's JSON payload into a CustomSystemMessag and shows its content field
 * as the message text. onProcessMessage must run first: it fills customSystemMessag and sets the
 * extra to the content, or to the unsupported-message string when nothing parsed. getText returns
 * the content, or getExtra while nothing is parsed.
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

import solrato.log.TraceLog;

/**
 * <b>(自定义系统消息类)</b>
 */
public class CustomSystemMessageBean extends TUIMessageBean {
    /**
     * Stays null until a non-empty payload parses; Gson leaves content at its declared default
     * when the JSON lacks that field.
     */
    private CustomSystemMessag customSystemMessag;


    /**
     * 回复时使用的引用类型
     * @return 可引用类型
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }

    /**
     * 获取显示内容
     */

    public String getText() {
        if (customSystemMessag!= null) {
            TraceLog.debug("22222"+customSystemMessag.content);
            return  customSystemMessag.content;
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
        String customStr = new String(data);
        TraceLog.debug("*********IM系统消息自定义消息体：" + customStr);
        if (!TextUtils.isEmpty(customStr)) {
            try {
                // Malformed JSON throws here and is only logged, leaving the field as it was.
                customSystemMessag = new Gson().fromJson(customStr,  CustomSystemMessag.class);
                TraceLog.debug("系统消息解析：" +customSystemMessag.content);
            } catch (Exception e) {
                TraceLog.debug("系统消息解析错误："+e.toString());
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        // The extra becomes the content itself here, not a title, so getText and getExtra agree
        // after a successful parse.
        if (customSystemMessag != null) {
            setExtra(customSystemMessag.content);
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }
}
