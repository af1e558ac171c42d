/*
 * Process-wide holder of the current user, read lazily from UserInfoDao and cached in memory. The
 * getters all read the cached UserInfo, turning empty text into empty strings. The cache changes
 * only when loadUserInfo is called, so code that changes the stored user, such as the token
 * refresh, must call it afterwards.
 */
package com.zalvovel.mifeng.fn_usercenter.account;

import android.text.TextUtils;

import com.zalvovel.mifeng.dao.UserInfoDao;
import com.zalvovel.mifeng.fn_login.m.UserInfo;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

/**
 * 维护用户状态的类
 */
public class UserStatusManager {
    private static UserStatusManager instance;
    public static Logger LOGGER = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, "UserStatusManager");

    public static int counter = 0;
    private UserInfo userInfo;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each making an instance.
     */
    public static UserStatusManager getInstance() {
        if (instance == null) {
            synchronized (UserStatusManager.class) {
                if (instance == null) {
                    instance = new UserStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        UserInfoDao userInfoDao = new UserInfoDao();
        userInfo = userInfoDao.getCurrentUser();
        // Putting an empty UserInfo in place of null means getUserInfo never returns null after a
        // load, and callers read fields on it without checks.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
    }

    /**
     * 返回当前存储好的 userInfo,
     */
    public UserInfo getUserInfo() {
        // The database is read only on first use. Later calls return the cached object even if the
        // store has changed since.
        if (userInfo == null) {
            loadUserInfo();
        }
        LOGGER.logObject("UserStatusManager >> getUserInfo: " + userInfo.toString());
        return userInfo;
    }

    public String getUid() {
        String uid = "";
        if (getUserInfo() != null) {
            if (!TextUtils.isEmpty(getUserInfo().uid)) {
                uid = getUserInfo().uid;
            }
        }

        return uid;
    }

    public String getToken() {
        String token = "";
        if (getUserInfo() != null) {
            if (TextUtils.isEmpty(getUserInfo().token)) {
                token = "";
            } else {
                token = getUserInfo().token;
            }
        }
        return token;
    }

    public long getExpiresIn() {
        long expires_in = 0;
        if (getUserInfo() != null) {
            expires_in = getUserInfo().expires_in;
        }
        return expires_in;
    }

    public long getCreateIn() {
        long create_in = 0;
        if (getUserInfo() != null) {
            create_in = getUserInfo().create_in;
        }
        return create_in;
    }

    /**
     * Deletes the stored users but leaves the in-memory userInfo as it is; callers that need the
     * cache emptied must call loadUserInfo afterwards.
     */
    public void clearUserInfo() {
        UserInfoDao userInfoDao = new UserInfoDao();
        userInfoDao.deleteAll();
    }
}
