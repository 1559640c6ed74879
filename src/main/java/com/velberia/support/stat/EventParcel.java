package com.velberia.support.stat;

import com.velberia.support.stat.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One event handed to the SDK. Built with {@link Builder}; the type is GENERAL unless set.
 */
public class EventParcel {
    private final String mEventName;
    private final EventType mEventType;
    private final Map<String, Object> mParams;
    private final boolean mSendTimely;

    private EventParcel(Builder builder) {
        mEventName = builder.eventName;
        mEventType = builder.eventType;
        mParams = builder.params;
        mSendTimely = builder.sendTimely;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * An event without a name is not recorded.
     */
    public boolean available() {
        return !Utils.isEmpty(mEventName);
    }

    public String getEventName() {
        return mEventName;
    }

    public EventType getEventType() {
        return mEventType;
    }

    /**
     * The builder's own map, not a copy: the producer adds the encryption markers into it.
     */
    public Map<String, Object> getParams() {
        return mParams;
    }

    public boolean getSendTimely() {
        return mSendTimely;
    }

    public static class Builder {
        private String eventName;
        private EventType eventType = EventType.GENERAL;
        private Map<String, Object> params = new HashMap<>();
        private boolean sendTimely;

        public Builder() {
        }

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * A null type keeps GENERAL.
         */
        public Builder eventType(EventType eventType) {
            if (eventType != null) {
                this.eventType = eventType;
            }
            return this;
        }

        public Builder eventParam(String key, String value) {
            if (!Utils.isEmpty(key) && value != null) {
                params.put(key, value);
            }
            return this;
        }

        /**
         * Lists and maps are kept as they are; numbers, booleans and other values are stored as
         * their text, because only strings, lists and maps reach the event table.
         */
        public Builder eventParam(String key, Object value) {
            if (Utils.isEmpty(key) || value == null) {
                return this;
            }
            if (value instanceof List || value instanceof Map) {
                params.put(key, value);
            } else {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder eventParams(Map<String, ? extends Object> map) {
            if (!Utils.isEmpty(map)) {
                for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                    eventParam(entry.getKey(), (Object) entry.getValue());
                }
            }
            return this;
        }

        public Builder sendTimely(boolean sendTimely) {
            this.sendTimely = sendTimely;
            return this;
        }

        public EventParcel build() {
            return new EventParcel(this);
        }
    }
}
