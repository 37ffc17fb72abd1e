/*
 * Process-wide ORMLite helper for the SQLite file wj.db at schema version 1, which creates the
 * DialogInfo table the first time the database is created. Callers obtain it through getInstance,
 * and DialogInfoDao gets its Dao from it.
 */
package com.garlator.wanjiandroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garlator.wanjiandroid.beans.DialogInfo;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String databaseName = "wj.db";
    private static final int databaseVersion = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context){
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * Only the first call's context is used, and later calls return the same helper whatever
     * context they pass.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DialogInfo.class);
        } catch (SQLException e) {
            // A failed table creation is only printed, and onCreate still returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i2) {

    }
}
