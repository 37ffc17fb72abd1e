/*
 * Thin wrapper over an ORMLite Dao for DialogInfo rows keyed by Integer, built on the shared
 * DatabaseHelper. Every operation prints and swallows SQLException instead of throwing it.
 */
package com.garlator.wanjiandroid.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.garlator.wanjiandroid.beans.DialogInfo;

import java.sql.SQLException;

public class DialogInfoDao {

    private Context context;
    private Dao<DialogInfo, Integer> dao;
    private DatabaseHelper dbHelper;

    public DialogInfoDao(Context context) {
        try {
            this.context = context;

            dbHelper = DatabaseHelper.getInstance(this.context);

            // If getDao throws, dao stays null for the life of this object.
            dao = dbHelper.getDao(DialogInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails, so callers cannot tell
     * the two apart.
     */
    public final DialogInfo findById(int id) {
        DialogInfo dialogInfo = null;
        try {
            dialogInfo = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dialogInfo;
    }

    public final void create(DialogInfo dialogInfo){
        try {
            dao.create(dialogInfo);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    public final void update(DialogInfo dialogInfo){
        try {
            dao.update(dialogInfo);
        }catch (SQLException e){
            e.printStackTrace();
        }
     }


}
