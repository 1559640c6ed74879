/*
 * Holds one analytics event as read from or written to the event tables, and converts its
 * parameter map to and from the JSON text stored in the database. getJsonParam turns
 * mOriginParams, whose values may be strings, string maps or lists of string maps, into a
 * JSONObject, using transJSONArray and transJSONObject for the nested levels. transOriginParams
 * does the reverse with parseToList and parseToMap, so the map shapes survive a store and reload.
 * The constructor stamps the app version from the context held by FrequentAgent.mConf.
 */
package com.velberia.support.stat.logic.model;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: event TABLE record.
 */
public class EventRecord {

    /**
     * Database row id; BaseDao.deleteList builds its delete statement from these ids.
     */
    public int mEventId;
    public String mEventName;
    /**
     * Stays GENERAL unless a parcel or a DAO sets it; EventCountDao.getEventCountList sets COUNT.
     */
    public EventType mEventType = EventType.GENERAL;
    /**
     * Event time in milliseconds; EventCountDao divides it by 86400000 to decide whether two
     * events share a day.
     */
    public long mEventTime;
    public int mEventCount;
    public String mSessionId;
    public String mEventLogicId;
    public boolean mSendTimely;
    /**
     * values are {@link String}, {@link Map} or {@link java.util.List} of {@link Map}.
     */
    public Map<String, Object> mOriginParams;
    /**
     * Set at construction and overwritten from the stored column on reads; the DAOs group their
     * read results by this value.
     */
    public String mAppVersion;

    @Deprecated
    public List<Long> mFlowTimes;

    /**
     * The version is read once per instance; when no configuration is set, a null context is
     * passed to getVersionName.
     */
    public EventRecord() {
        mAppVersion = AndroidUtils.getVersionName(FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext());
    }

    /**
     * Only name, type and params are taken from the parcel; time, session, ids and count keep
     * their defaults.
     */
    public static EventRecord wrapToEventParcel(EventParcel parcel) {
        EventRecord record = new EventRecord();
        record.mEventName = parcel.getEventName();
        record.mEventType = parcel.getEventType();
        record.mOriginParams = parcel.getParams();
        return record;
    }

    /**
     * Returns an empty object when there are no params, and skips values of any other type. A
     * JSONException on one entry is printed and the loop goes on with the next. Example: {a="x",
     * b={k="v"}} becomes {"a":"x","b":{"k":"v"}}.
     */
    public JSONObject getJsonParam() {
        final JSONObject jsonObject = new JSONObject();
        if (!Utils.isEmpty(mOriginParams)) {
            for (Map.Entry<String, Object> entry : mOriginParams.entrySet()) {
                try {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        jsonObject.put(entry.getKey(), value);
                    } else if (value instanceof List) {
                        // Unchecked cast: every list element is assumed to be a Map of strings.
                        List<Map<String, String>> arrayList = (List<Map<String, String>>) value;
                        jsonObject.put(entry.getKey(), transJSONArray(arrayList));
                    } else if (value instanceof Map) {
                        Map<String, String> map = (Map<String, String>) value;
                        // An empty map makes transJSONObject return null, and putting a null value
                        // leaves the key out of the object.
                        jsonObject.put(entry.getKey(), transJSONObject(map));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Parses stored JSON text; on a parse failure the exception is printed and an empty map is
     * returned. Strings stay strings, arrays become lists of maps, objects become maps, and any
     * other value, such as a number, is stored as its string form, so {"n":5} yields n="5". Empty
     * arrays and objects are dropped rather than stored.
     */
    public Map<String, Object> transOriginParams(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object valueObject = jsonObject.opt(key);
                if (valueObject instanceof String) {
                    String value = (String) valueObject;
                    map.put(key, value);
                } else if (valueObject instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) valueObject;
                    List<Map<String, String>> list = parseToList(jsonArray);
                    if (!Utils.isEmpty(list)) {
                        map.put(key, list);
                    }
                } else if (valueObject instanceof JSONObject) {
                    JSONObject object = (JSONObject) valueObject;
                    Map<String, String> value = parseToMap(object);
                    if (!Utils.isEmpty(value)) {
                        map.put(key, value);
                    }
                } else {
                    map.put(key, jsonObject.optString(key));
                }
            }
        }
        return map;
    }

    /**
     * Empty maps give null from transJSONObject and are left out, so an all-empty list gives an
     * empty array.
     */
    private JSONArray transJSONArray(List<Map<String, String>> value) {
        JSONArray jsonArray = new JSONArray();
        if (!Utils.isEmpty(value)) {
            for (Map<String, String> map : value) {
                JSONObject object = transJSONObject(map);
                if (object != null) {
                    jsonArray.put(object);
                }
            }
        }
        return jsonArray;
    }

    private JSONObject transJSONObject(Map<String, String> value) {
        if (!Utils.isEmpty(value)) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : value.entrySet()) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonObject;
        }
        return null;
    }

    /**
     * A non-object element makes optJSONObject return null, parseToMap then returns an empty map,
     * and the element is dropped.
     */
    private List<Map<String, String>> parseToList(JSONArray jsonArray) {
        List<Map<String, String>> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                Map<String, String> value = parseToMap(jsonArray.optJSONObject(i));
                if (!Utils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /**
     * Every value is read with optString, so a nested object or array is kept as its JSON text,
     * not as a structure.
     */
    private Map<String, String> parseToMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = jsonObject.optString(key);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Multi-line debug text; mEventType must not be null here because getValue is called on it.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("\n{\n");
        builder.append("evnetType = ");
        builder.append(mEventType.getValue());
        builder.append("\n");
        builder.append("eventName = ");
        builder.append(mEventName);
        builder.append("\n");
        builder.append("eventTime = ");
        builder.append(mEventTime);
        builder.append("\n");
        builder.append("eventSession = ");
        builder.append(mSessionId);
        builder.append("\n");
        builder.append("eventId = ");
        builder.append(mEventLogicId);
        builder.append("\n");
        builder.append("eventSendTimely = ");
        builder.append(mSendTimely);
        builder.append("\n");
        builder.append("eventParams = [");
        builder.append(mOriginParams == null ? "" : mOriginParams.toString());
        builder.append("]");
        builder.append("\n}");
        return builder.toString();
    }
}
