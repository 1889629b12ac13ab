// Stand-in for TUIChat's TUIReplyQuoteBean: the base of the quote that a reply shows of the message it answers.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import java.io.Serializable;

public abstract class TUIReplyQuoteBean implements Serializable {
}
