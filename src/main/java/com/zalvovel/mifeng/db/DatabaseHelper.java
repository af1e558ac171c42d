/*
 * Lazily created singleton ORMLite helper for the database file mifeng.db at schema version 1,
 * holding one table mapped from UserInfo. Any version change drops that table and creates it
 * again, so stored login users are lost on upgrade.
 */
package com.zalvovel.mifeng.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_login.m.UserInfo;

import java.sql.SQLException;

/**
 * 数据库帮助类，保存登录用户（表 user_info）
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static DatabaseHelper helper;

    private DatabaseHelper() {
        super(MyApplication.getInstance(), "mifeng.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. The constructor uses
     * MyApplication's instance as its context, so this needs MyApplication.onCreate to have run.
     */
    public static synchronized DatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DatabaseHelper();
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserInfo.class);
        } catch (SQLException e) {
            // Rethrown unchecked because this open-helper callback cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes the drop ignore errors, such as a missing table; onCreate then
            // builds the table empty.
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
