package com.velberia.support.stat;

/**
 * Kind of an event: GENERAL events are stored one row each, COUNT events as one daily counter per
 * name.
 */
public enum EventType {
    GENERAL("general"),
    COUNT("count");

    private final String mValue;

    EventType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
