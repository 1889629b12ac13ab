/*
 * Holds the push registration mode and the click-callback mode in one process-wide instance. Both
 * are plain ints that start at 0 and are stored with no range check, so any value set is kept as
 * is.
 */
package com.solrato.andundoctor.offlinepush.push;

/**
 * 离线推送的设置：注册方式（0：不注册）与点击回调方式（1：通知，2：本地广播）
 */
public class OfflinePushConfigs {

    private static final OfflinePushConfigs instance = new OfflinePushConfigs();

    private int registerMode;
    private int callbackMode;

    public static OfflinePushConfigs getInstance() {
        return instance;
    }

    public int getRegisterMode() {
        return registerMode;
    }

    public void setRegisterMode(int registerMode) {
        this.registerMode = registerMode;
    }

    public int getCallbackMode() {
        return callbackMode;
    }

    public void setCallbackMode(int callbackMode) {
        this.callbackMode = callbackMode;
    }
}
