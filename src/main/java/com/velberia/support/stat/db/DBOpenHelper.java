/*
 * Lazily creates one process-wide SQLiteOpenHelper and defines the four tables the SDK stores
 * into: general events, counters, flow events and exceptions keyed by excpt_key.
 */
package com.velberia.support.stat.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velberia.support.stat.utils.AndroidUtils;

/**
 * The SDK's own database, apart from the app's: stored events and exceptions wait here until
 * they are sent.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "stat_events.db";
    private static final int DB_VERSION = 1;

    private static volatile DBOpenHelper sInstance;

    private DBOpenHelper() {
        // The database file itself opens lazily, on the first getWritableDatabase or
        // getReadableDatabase call, not here.
        super(AndroidUtils.getAppContext(), DB_NAME, null, DB_VERSION);
    }

    public static DBOpenHelper getInstance() {
        // Double-checked locking. The volatile field lets other threads see a fully built
        // instance. The second check stops two threads that both passed the first from building
        // two helpers.
        if (sInstance == null) {
            synchronized (DBOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBOpenHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs only when the database file is first created. Existing installs never reach it again,
     * so a new table or column needs a higher DB_VERSION and matching work in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists t_event_general(id integer primary key autoincrement, "
                + "event_name text, event_time integer, event_params text, session_id text, "
                + "event_logic_id text, created integer, updated integer, app_version text)");
        db.execSQL("create table if not exists t_event_count(id integer primary key autoincrement, "
                + "event_name text, event_time integer, event_count integer, created integer, "
                + "updated integer, app_version text)");
        db.execSQL("create table if not exists t_event_flow(id integer primary key autoincrement, "
                + "event_name text, event_time integer, created integer, updated integer, app_version text)");
        db.execSQL("create table if not exists t_exception(id integer primary key autoincrement, "
                + "excpt_key text, excpt_stack text, excpt_first_time integer, excpt_current_time integer, "
                + "excpt_count integer, app_version text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
