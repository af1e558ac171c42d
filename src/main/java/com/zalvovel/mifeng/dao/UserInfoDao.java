/*
 * Stores the logged-in user in the user_info table through an ORMLite Dao and keeps at most one
 * user. saveUserInfo reads the current user and then either inserts, replaces all rows for a
 * different uid, or only updates token and username for the same uid. getCurrentUser trims extra
 * rows down to the first one, and the raw SQL helpers write to the table directly by its name. SQL
 * errors are printed and otherwise ignored.
 */
package com.zalvovel.mifeng.dao;

import com.j256.ormlite.dao.Dao;
import com.zalvovel.mifeng.db.DatabaseHelper;
import com.zalvovel.mifeng.fn_login.m.UserInfo;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDao {
    public static String tag = "UserInfoDao";
    public static Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, tag);

    private String tableName = "user_info";

    /**
     * Stays null if getDao throws in the constructor.
     */
    private Dao<UserInfo, Integer> userInfoDao = null;

    public UserInfoDao(){
        try {
            userInfoDao = DatabaseHelper.getHelper().getDao(UserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Also deletes every row but the first when several exist.
        UserInfo currentUser = getCurrentUser();
        if (currentUser == null)
            saveOrUpdate(userInfo);
        else if (!currentUser.uid.equals(userInfo.uid)) {
            // A different uid replaces the stored user: every row is removed, then the new one is
            // inserted.
            deleteAll();
            saveOrUpdate(userInfo);
        } else
            updateTokenAndUsername(userInfo);
    }

    /**
     * 修改
     */
    private void saveOrUpdate(UserInfo userInfo) {
        try {
            userInfoDao.createOrUpdate(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void updateTokenAndUsername(UserInfo userInfo) {
        // Same uid: only token and username change, so other columns such as expires_in keep their
        // stored values.
        String sql = "UPDATE " + tableName + " SET token = ?"
                + ",username=?"
                + " WHERE uid=?";
        try {
            userInfoDao.updateRaw(sql, userInfo.token, userInfo.username, userInfo.uid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateToken(String uid, String token, long expires_in, long create_in) {
        // expires_in and create_in are longs written straight into the SQL, so 7200 gives
        // ",expires_in=7200"; token and uid are bound parameters.
        String sql = "UPDATE " + tableName + " SET token = ?"
                + ",expires_in=" + expires_in
                + ",create_in=" + create_in
                + " WHERE uid=?";
        try {
            userInfoDao.updateRaw(sql, token, uid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public UserInfo getCurrentUser() {
        List<UserInfo> userInfos = getAllUsers();
        UserInfo userInfo = null;
        // With more than one row, rows whose uid differs from the first are deleted and the first
        // is returned; an empty or null list gives null.
        if(null != userInfos && userInfos.size() > 0){
            // 多于一个用户时只保留第一个
            if (userInfos.size() > 1)
                deleteWhere("uid", userInfos.get(0).uid);
            userInfo = userInfos.get(0);
        }
        return userInfo;
    }

    public List<UserInfo> getAllUsers() {
        List<UserInfo> userList = null;
        try {
            // On SQLException userList stays null, which getCurrentUser checks for.
            userList = userInfoDao.queryForAll();
        } catch (SQLException e) {

        }
        return userList;
    }

    public void deleteWhere(String fieldName, Object value) {
        // Deletes the rows where the field does not equal value; with field uid and value 42 the
        // statement is DELETE FROM user_info WHERE uid!=42.
        String sql = "DELETE FROM " + tableName + " WHERE " + fieldName + "!=" + value;
        try {
            userInfoDao.updateRaw(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        // Empties the table; saveUserInfo calls this before it stores a user with a new uid.
        String sql = "DELETE FROM " + tableName;
        try {
            userInfoDao.updateRaw(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
