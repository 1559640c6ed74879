/*
 * Stores flow events in t_event_flow, one row per occurrence, and reads them back merged by event
 * name, with every occurrence time collected into mFlowTimes. add inserts rows, getEventFlowList
 * groups them, and delete removes all rows that share a name with the returned records.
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

/**
 * 描述:流式事件存储数据库操作.
 * 已废弃
 */
@Deprecated
public class EventFlowDao extends BaseDao{

    private static final class InstanceHolder {
        private static EventFlowDao sInstance = new EventFlowDao();
    }

    public static EventFlowDao getInstance() {
        return InstanceHolder.sInstance;
    }

    private EventFlowDao(){
    }

    /**
     * 添加一条新记录
     */
    public void add(EventRecord eventRecord) {
        final SQLiteDatabase db = getWritableDB();
        final long regulateTime = FrequentAgent.regulateTime();

        ContentValues values = new ContentValues();
        values.put("event_name", eventRecord.mEventName);
        values.put("event_time", eventRecord.mEventTime);
        values.put("created", regulateTime);
        values.put("updated", regulateTime);
        values.put("app_version", eventRecord.mAppVersion);

        db.insert("t_event_flow", null, values);
    }

    /**
     * event_name不一定是唯一的，可能在差不多同一刻时间重复记录
     */
    public List<EventRecord> getEventFlowList() {
        String[] columns = new String[] {
            "id",
                "event_name",
                "event_time",
                "app_version"
        };
        Cursor cursor = null;
        List<EventRecord> eventFlowList = new ArrayList<>();

        try {
            // Sorting by name makes the returned list follow name order, since a record is
            // appended when its name is first seen.
            cursor = getReadableDB().query(
                    "t_event_flow", columns, null, null, null, null, "event_name asc"); // group by event_name;

            Map<String, EventRecord> map = new HashMap<>();
            while (cursor != null && cursor.moveToNext()) {
                int eventId = cursor.getInt(0);
                String eventName = cursor.getString(1);
                long eventTime = cursor.getLong(2);

                if (!map.containsKey(eventName)) { // same group by event_name key.
                    EventRecord eventRecord = new EventRecord();
                    eventRecord.mFlowTimes = new ArrayList<>();

                    map.put(eventName, eventRecord);
                    eventFlowList.add(eventRecord);
                }

                // Each row overwrites id and version on the shared record. Example: rows
                // (1,"a",t1,"v1") and (4,"a",t2,"v2") give one record with id 4, version "v2" and
                // times [t1,t2].
                EventRecord eventRecord = map.get(eventName);
                eventRecord.mEventId = eventId;
                eventRecord.mEventName = eventName;
                eventRecord.mFlowTimes.add(eventTime);
                eventRecord.mAppVersion = cursor.getString(3);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        } finally {
            closeCursor(cursor);
        }

        return eventFlowList;
    }

    public long rowCount() {
        return queryEntityNum("t_event_flow");
    }

    /**
     * event_name不一定是唯一的，可能在差不多同一刻时间重复记录
     */
    public void delete(List<EventRecord> eventFlowList) {
        final int size = eventFlowList.size();
        final SQLiteDatabase db = getWritableDB();
        for (int i = 0; i < size; i++) {
            EventRecord eventRecord = eventFlowList.get(i);
            int count = db.delete("t_event_flow", "event_name = ?", new String[] {eventRecord.mEventName});
            LogUtil.d("delect flow events, count is: {}", count);
        }
    }
}
