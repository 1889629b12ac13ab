/*
 * Reports whether an offline push was handled, as one boolean flag.
 */
package com.solrato.andundoctor.offlinepush.push;

/**
 * 离线推送处理结果：true 已解析并跳转，false 交给启动页
 */
public interface PushHandledCallback {
    void onHandled(boolean handled);
}
