/*
 * Stores the signed-in IM account's userId and userSig in a private shared-preferences file and
 * clears that file on logout. One eagerly created instance serves all callers, and every write is
 * applied asynchronously.
 */
package com.solrato.andundoctor.offlinepush.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrato.andundoctor.AndunDoctorApplication;

/**
 * 当前登录的IM账号（userId、userSig），存在 UserInfo 存储里；被踢下线时清除
 */
public class UserInfo {

    private static final String PREFS = "UserInfo";
    private static final UserInfo instance = new UserInfo();

    public static UserInfo getInstance() {
        return instance;
    }

    /**
     * Looks the preferences up again on every call through the application context, so no
     * preferences reference is cached in this object.
     */
    private SharedPreferences prefs() {
        return AndunDoctorApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setUserInfo(String userId, String userSig) {
        prefs().edit().putString("userId", userId).putString("userSig", userSig).apply();
    }

    public void cleanUserInfo() {
        // clear() removes both keys and any other entry kept in this same preferences file.
        prefs().edit().clear().apply();
    }
}
