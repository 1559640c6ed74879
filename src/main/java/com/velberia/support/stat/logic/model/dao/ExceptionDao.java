/*
 * Keeps one t_exception row per exception key and app version, counting repeats instead of storing
 * duplicates. addOrUpdate writes each report, getAllExceptions reads every row back with its id,
 * grouped by version, and delete removes rows by those ids, so a caller can read, send and then
 * delete what it sent.
 */
package com.velberia.support.stat.logic.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberia.support.stat.logic.model.ExceptionRecord;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored exceptions (t_exception), one row per stack and app version.
 */
public class ExceptionDao extends BaseDao {

    /**
     * Created when getInstance first touches the holder; class initialisation makes that creation
     * run once even across threads.
     */
    private static final class InstanceHolder {
        private static ExceptionDao sInstance = new ExceptionDao();
    }

    public static ExceptionDao getInstance() {
        return InstanceHolder.sInstance;
    }

    private ExceptionDao() {
    }

    /**
     * A known key in the same version raises the count and moves the current time; otherwise a
     * new row is added.
     */
    public void addOrUpdate(ExceptionRecord record) {
        // Unlike getAllExceptions, nothing is caught here, so a query, update or insert failure
        // reaches the caller.
        SQLiteDatabase db = getWritableDB();
        String[] args = new String[]{record.mExceptionKey, record.mAppVersion};
        Cursor cursor = null;
        try {
            cursor = db.query("t_exception", new String[]{"id", "excpt_count"},
                    "excpt_key = ? and app_version = ?", args, null, null, null);
            // Only the first matching row is read. A repeat adds one to the stored count whatever
            // the record's own count holds, e.g. 3 becomes 4, and keeps the stored stack and first
            // time.
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("excpt_count", cursor.getInt(1) + 1);
                values.put("excpt_current_time", record.mExceptionCurrentTime);
                db.update("t_exception", values, "id = ?", new String[]{String.valueOf(cursor.getInt(0))});
                // Returning inside the try still runs the finally block, so the cursor is closed
                // before leaving.
                return;
            }
        } finally {
            closeCursor(cursor);
        }
        // Reached only when no row matched; the record's count is stored as given.
        ContentValues values = new ContentValues();
        values.put("excpt_key", record.mExceptionKey);
        values.put("excpt_stack", record.mExceptionStack);
        values.put("excpt_first_time", record.mExceptionFirstTime);
        values.put("excpt_current_time", record.mExceptionCurrentTime);
        values.put("excpt_count", record.mExceptionCount);
        values.put("app_version", record.mAppVersion);
        db.insert("t_exception", null, values);
    }

    /**
     * Every row, grouped by app version.
     */
    public Map<String, List<ExceptionRecord>> getAllExceptions() {
        Map<String, List<ExceptionRecord>> map = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDB().query("t_exception", new String[]{"id", "excpt_key", "excpt_stack",
                    "excpt_first_time", "excpt_current_time", "excpt_count", "app_version"},
                    null, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ExceptionRecord record = new ExceptionRecord();
                record.id = cursor.getInt(0);
                record.mExceptionKey = cursor.getString(1);
                record.mExceptionStack = cursor.getString(2);
                record.mExceptionFirstTime = cursor.getLong(3);
                record.mExceptionCurrentTime = cursor.getLong(4);
                record.mExceptionCount = cursor.getInt(5);
                record.mAppVersion = cursor.getString(6);
                // Rows are bucketed by version text, e.g. versions 1.0, 1.0 and 1.1 give two lists
                // of two and one rows.
                List<ExceptionRecord> list = map.get(record.mAppVersion);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(record.mAppVersion, list);
                }
                list.add(record);
            }
        } catch (Exception e) {
            // A failure part way through is logged and the rows read so far are still returned.
            LogUtil.e(e.getMessage(), e);
        } finally {
            closeCursor(cursor);
        }
        return map;
    }

    public void delete(List<ExceptionRecord> list) {
        // A null or empty list returns before a writable database is opened.
        if (Utils.isEmpty(list)) {
            return;
        }
        SQLiteDatabase db = getWritableDB();
        // One delete per record by the id read in getAllExceptions; an id with no row deletes
        // nothing.
        for (ExceptionRecord record : list) {
            db.delete("t_exception", "id = ?", new String[]{String.valueOf(record.id)});
        }
    }
}
