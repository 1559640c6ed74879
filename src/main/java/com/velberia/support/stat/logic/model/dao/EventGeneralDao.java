/*
 * Persists general events in t_event_general with their params as JSON text, and reads every row
 * back grouped by app version. add serializes params with EventRecord.getJsonParam,
 * getEventGeneralList rebuilds them with transOriginParams, and delete removes the sent rows by id
 * through BaseDao.deleteList.
 */
package com.velberia.support.stat.logic.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述: general event SQL db. DAO implement.
 */
public class EventGeneralDao extends BaseDao{

    private static final class InstanceHolder {
        private static EventGeneralDao sInstance = new EventGeneralDao();
    }

    public static EventGeneralDao getInstance() {
        return InstanceHolder.sInstance;
    }

    private EventGeneralDao() {
    }

    /**
     * getJsonParam always returns an object, so an event without params is stored as the text {}.
     */
    public void add(EventRecord eventRecord) {
        final SQLiteDatabase db = getWritableDB();
        final long regulateTime = FrequentAgent.regulateTime();
        JSONObject jsonObject = eventRecord.getJsonParam();
        String value = jsonObject == null ? "" : jsonObject.toString();

        ContentValues values = new ContentValues();
        values.put("event_name", eventRecord.mEventName);
        values.put("event_time", eventRecord.mEventTime);
        values.put("event_params", value);
        values.put("session_id", eventRecord.mSessionId);
        values.put("event_logic_id", eventRecord.mEventLogicId);
        values.put("created", regulateTime);
        values.put("updated", regulateTime);
        values.put("app_version", eventRecord.mAppVersion);

        db.insert("t_event_general", null, values);
    }

    public Map<String, List<EventRecord>> getEventGeneralList() {
        String[] columns = new String[] {
            "id",
                "event_name",
                "event_time",
                "event_params",
                "session_id",
                "event_logic_id",
                "app_version"
        };
        Cursor cursor = null;
        Map<String, List<EventRecord>> eventGeneralMap = new HashMap<>();
        try {
            cursor = getReadableDB().query("t_event_general", columns, null, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                EventRecord eventRecord = new EventRecord();
                eventRecord.mEventId = cursor.getInt(0);
                eventRecord.mEventName = cursor.getString(1);
                eventRecord.mEventTime = cursor.getLong(2);

                // The stored text is parsed back into the map shapes; numbers and booleans come
                // back as strings, and unparsable text yields an empty map.
                eventRecord.mOriginParams = eventRecord.transOriginParams(cursor.getString(3));
                eventRecord.mSessionId = cursor.getString(4);
                eventRecord.mEventLogicId = cursor.getString(5);
                eventRecord.mAppVersion = cursor.getString(6);

                // App version is the grouping key; rows with a null version share one list, since
                // HashMap accepts a null key.
                if (eventGeneralMap.containsKey(eventRecord.mAppVersion)) {
                    List<EventRecord> eventRecordList = eventGeneralMap.get(eventRecord.mAppVersion);
                    eventRecordList.add(eventRecord);
                } else {
                    List<EventRecord> eventRecordList = new ArrayList<>();
                    eventRecordList.add(eventRecord);
                    eventGeneralMap.put(eventRecord.mAppVersion, eventRecordList);
                }
            }
        } catch (Exception e) {
            // An error during the read is logged and the rows gathered so far are returned.
            LogUtil.e(e.getMessage(), e);
        } finally {
            closeCursor(cursor);
        }
        return eventGeneralMap;
    }

    public long rowCount() {
        return queryEntityNum("t_event_general");
    }

    /**
     * Deletes by each record's mEventId, so it needs records read from this table, not newly built
     * ones.
     */
    public void delete(List<EventRecord> eventRecordList) {
        deleteList("t_event_general", eventRecordList);
    }
}
