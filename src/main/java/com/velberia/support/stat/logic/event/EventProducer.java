package com.velberia.support.stat.logic.event;

import com.velberia.support.stat.logic.model.EventRecord;

/**
 * Takes a stamped record in and queues it for the consumer.
 */
public interface EventProducer {
    void produce(EventRecord record);
}
