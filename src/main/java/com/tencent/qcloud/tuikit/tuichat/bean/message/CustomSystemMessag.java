package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.io.Serializable;

/**
 * <b>( 自定义系统消息体)</b>
 */
public class CustomSystemMessag implements Serializable {
    //文本内容
    public String content="测试1";

    //消息类型
    public String type="System"  ;

}
