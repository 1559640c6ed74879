package com.velberia.support.stat.logic.event;

import com.velberia.support.stat.logic.model.EventRecord;

/**
 * Stores a queued record and decides whether stored events are sent now.
 */
public interface EventConsumer {
    void consumer(EventRecord record);
}
