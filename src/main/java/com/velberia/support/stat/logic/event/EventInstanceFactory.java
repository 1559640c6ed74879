package com.velberia.support.stat.logic.event;

/**
 * Hands the package-private producer out to other packages.
 */
public class EventInstanceFactory {

    public static EventProducer getEventProducerInstance() {
        return EventProducerImpl.getInstance();
    }
}
