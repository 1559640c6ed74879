/*
 * Shared database helpers for the DAO singletons: database handles from the DBOpenHelper
 * singleton, row counting, null-tolerant cursor closing, and deletes. deleteList removes the given
 * records by id in one statement, and deleteAll empties the general, count and exception tables.
 */
package com.velberia.support.stat.logic.model.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.velberia.support.stat.db.DBOpenHelper;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.List;

/**
 * 描述: 数据库基本操作.
 */
class BaseDao {
    public SQLiteDatabase getWritableDB() {
        return DBOpenHelper.getInstance().getWritableDatabase();
    }

    public SQLiteDatabase getReadableDB() {
        return DBOpenHelper.getInstance().getReadableDatabase();
    }

    /**
     * run count(*) query on the table.
     *
     * @param selection the table name.
     * @return table data number.
     */
    protected long queryEntityNum(String selection) {
        // The argument is passed as the table name; queryNumEntries counts every row in that
        // table.
        return DatabaseUtils.queryNumEntries(getReadableDB(), selection);
    }

    /**
     * Null-tolerant so that finally blocks can call it even when the query threw before the cursor
     * was assigned.
     */
    public void closeCursor(Cursor c) {
        if (c != null)
            c.close();
    }

    /**
     * Builds one statement over all ids; for ids 3, 7 and 9 it runs "delete from t_event_count
     * where id in (3,7,9)". Ids are ints, so the text holds only numbers and commas. Nothing runs
     * when Utils.isEmpty reports the list empty.
     */
    public void deleteList(String tableName, List<EventRecord> eventRecordList) {
        if (!Utils.isEmpty(eventRecordList)) {
            final int size = eventRecordList.size();
            StringBuilder sql = new StringBuilder(32);
            sql.append("delete from ");
            sql.append(tableName);
            sql.append(" where id in ");
            sql.append("(");
            for (int i = 0; i < size; i++) {
                sql.append(eventRecordList.get(i).mEventId);
                if (i < size - 1) {
                    sql.append(",");
                }
            }
            sql.append(")");

            getWritableDB().execSQL(sql.toString());
            LogUtil.d("delete sql is: {}", sql.toString());
        }
    }

    /**
     * Runs three separate statements without a transaction, so a failure on a later table leaves
     * the earlier ones already emptied; t_event_flow is not touched.
     */
    public void deleteAll() {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ");
        sql.append("t_event_general");
        getWritableDB().execSQL(sql.toString());
        LogUtil.d("delete sql is: {}", sql.toString());

        sql.setLength(0);
        sql.append("delete from ");
        sql.append("t_event_count");
        getWritableDB().execSQL(sql.toString());
        LogUtil.d("delete sql is: {}", sql.toString());

        sql.setLength(0);
        sql.append("delete from ");
        sql.append("t_exception");
        getWritableDB().execSQL(sql.toString());
        LogUtil.d("delete sql is: {}", sql.toString());
    }
}
