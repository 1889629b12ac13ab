// Stand-in for TUIChat's CustomLinkReplyQuoteBean: the quote of a custom (link/card) message.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

public class CustomLinkReplyQuoteBean extends TUIReplyQuoteBean {
}
