/*
 * Keeps one counter row per event name per day in t_event_count. addOrUpdate asks getByEventRecord
 * for the newest row of that name and, when that row falls in the same day bucket, increments its
 * count through update; otherwise it inserts a new row with count 1 through add. getEventCountList
 * reads every row back as COUNT records grouped by app version, and delete removes rows by id
 * through BaseDao.
 */
package com.velberia.support.stat.logic.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberia.support.stat.EventType;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventCountDao extends BaseDao{

    /**
     * Holder idiom: the singleton is created when getInstance first touches the holder class, and
     * class initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static EventCountDao sInstance = new EventCountDao();
    }

    public static EventCountDao getInstance() {
        return InstanceHolder.sInstance;
    }

    private EventCountDao() {
    }

    /**
     * The count comes from the stored row and grows by one; event_time moves to the new event's
     * time, while the row's id and app version stay as stored.
     */
    public void addOrUpdate(EventRecord eventRecord) {
        EventRecord rec = getByEventRecord(eventRecord);
        if (rec != null) {
            rec.mEventCount++;
            rec.mEventTime = eventRecord.mEventTime;
            rec.mEventName = eventRecord.mEventName;
            update(rec);
        } else {
            add(eventRecord);
        }
    }

    /**
     * 返回同一天内该事件最新的一条记录，没有则返回null
     */
    public EventRecord getByEventRecord(EventRecord eventRecord) {
        EventRecord record = null;
        final String[] columns = columns();
        final SQLiteDatabase db = getWritableDB();

        Cursor cursor = null;
        try {
            cursor = db.query(
                    "t_event_count",
                    columns,
                    "event_name = ?",
                    new String[]{eventRecord.mEventName},
                    null, null,
                    "event_time desc"); // 以时间倒序获取

            // Only the first row, the newest by event_time, is checked. Example: times
            // 1,700,000,000,000 and 1,700,050,000,000 divide to days 19675 and 19676, so although
            // they are about 14 hours apart, null is returned and a new row follows.
            if (cursor != null && cursor.moveToFirst()) {
                EventRecord latest = new EventRecord();
                parse(latest, cursor);

                // 同一天的同一event，events count = SUM(...);
                if (latest.mEventTime / 86400000L == eventRecord.mEventTime / 86400000L) {
                    record = latest;
                }
            }

        } catch (Exception e) {
            // A failed query is logged and null is returned, which makes addOrUpdate insert a
            // fresh row.
            LogUtil.e(e.getMessage(), e);
        } finally {
            closeCursor(cursor);
        }

        return record;
    }


    /**
     * 添加一条新记录
     * @see com.velberia.support.stat.EventType#COUNT
     */
    public void add(EventRecord eventRecord) {
        final SQLiteDatabase db = getWritableDB();
        final long regulateTime = FrequentAgent.regulateTime();

        ContentValues values = new ContentValues();
        values.put("event_name", eventRecord.mEventName);
        values.put("event_time", eventRecord.mEventTime);
        values.put("event_count", 1);
        values.put("created", regulateTime);
        values.put("updated", regulateTime);
        values.put("app_version", eventRecord.mAppVersion);

        db.insert("t_event_count", null, values);
    }

    /**
     * 更新一条原始的事件
     */
    public void update(EventRecord eventRecord) {
        final SQLiteDatabase db = getWritableDB();
        final long regulateTime = FrequentAgent.regulateTime();

        ContentValues values = new ContentValues();
        values.put("id", eventRecord.mEventId);
        values.put("event_time", eventRecord.mEventTime);
        values.put("event_count", eventRecord.mEventCount);
        values.put("updated", regulateTime);

        db.update("t_event_count", values, "id = ?", new String[] {String.valueOf(eventRecord.mEventId)});
    }

    /**
     * Groups every stored row by app version. If reading fails partway, the rows gathered so far
     * are returned.
     */
    public Map<String, List<EventRecord>> getEventCountList() {
        final String[] columns = columns();
        Map<String, List<EventRecord>> eventCountMap = new HashMap<>();
        final SQLiteDatabase db = getWritableDB();
        Cursor cursor = null;

        try {
            cursor = db.query("t_event_count", columns, null, null, null, null, null);

            while (cursor != null && cursor.moveToNext()) {
                EventRecord eventRecord = new EventRecord();
                // Set before parse because parse does not touch the type, and a new record
                // defaults to GENERAL.
                eventRecord.mEventType = EventType.COUNT;
                parse(eventRecord, cursor);

                if (eventCountMap.containsKey(eventRecord.mAppVersion)) {
                    List<EventRecord> eventRecordList = eventCountMap.get(eventRecord.mAppVersion);
                    eventRecordList.add(eventRecord);
                } else {
                    List<EventRecord> eventRecordList = new ArrayList<>();
                    eventRecordList.add(eventRecord);
                    eventCountMap.put(eventRecord.mAppVersion, eventRecordList);
                }

            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        } finally {
            closeCursor(cursor);
        }

        return eventCountMap;
    }


    public long rowCount() {
        return queryEntityNum("t_event_count");
    }

    public void delete(List<EventRecord> eventRecordList) {
        deleteList("t_event_count", eventRecordList);
    }

    /**
     * The column order must match the indices 0 to 4 that parse reads.
     */
    private String[] columns() {
        return new String[] {
            "id",
                "event_name",
                "event_time",
                "event_count",
                "app_version"
        };
    }

    private void parse(EventRecord eventRecord, Cursor cursor) {
        eventRecord.mEventId = cursor.getInt(0);
        eventRecord.mEventName = cursor.getString(1);
        eventRecord.mEventTime = cursor.getLong(2);
        eventRecord.mEventCount = cursor.getInt(3);
        eventRecord.mAppVersion = cursor.getString(4);
    }
}
