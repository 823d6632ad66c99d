/*
 * Keeps the logged-in user. A lazily created single instance caches a UserInfo in memory and
 * mirrors it as Gson JSON in PrefsStore under "key_user_info". getUserInfo() restores the cache
 * from storage when it is first needed, and the other getters and isLogin() all go through it, so
 * they still work after a restart without a new save.
 */
package com.norbeno.frameworklib.user;

import android.text.TextUtils;

import app.storage.prefs.PrefsStore;
import com.google.gson.Gson;

/**
 * 当前登录用户信息管理
 */
public class UserManager {
    private UserInfo userInfo = null;
    private static UserManager instance;


    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }


    public String getAvatar() {
        // getUserInfo() is called for its side effect of filling the field, which is then read
        // directly. "" means there is no user.
        if (getUserInfo() != null) {
            return userInfo.getAvatar();
        }
        return "";
    }

    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Only a non-null user is written to storage.
        if (userInfo != null) {
            String json = new Gson().toJson(userInfo);
            PrefsStore.putString2("key_user_info", json);
        }
    }


    public String getNickname() {
        if (getUserInfo() != null) {
            return userInfo.getNickname();
        }
        return "";
    }

    public String getOpenId() {
        if (getUserInfo() != null) {
            return userInfo.getOpenId();
        }
        return "";
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = PrefsStore.getString2("key_user_info", "");
            if (!TextUtils.isEmpty(json)) {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * 用户登录的名字
     */
    public String getLoginName() {
        // Read from its own "login_name" key, which nothing here writes; returns null when the key
        // is absent.
        return PrefsStore.getString2("login_name", null);
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * 退出登录
     */
    public void logout() {
        userInfo = null;
        // An empty string is stored instead of removing the key. getUserInfo() treats "" as no
        // user, so isLogin() turns false.
        PrefsStore.putString2("key_user_info", "");
    }
}
