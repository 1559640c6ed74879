/*
 * Forwards statistics calls to StatAgent, printing any exception the agent throws so the caller
 * never sees it; onEvent also skips a null parcel.
 */
package com.norvavio.excellentclass.util;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatAgent;

public class KsoStatic {
    public static void onEvent(EventParcel eventParcel) {
        // A null parcel is dropped before the agent is called, so nothing is recorded for it.
        if (eventParcel != null) {
            try {
                StatAgent.onEvent(eventParcel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onSimpleEvent(String eventId) {
        try {
            StatAgent.onSimpleEvent(eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCountEvent(String eventId) {
        try {
            StatAgent.onCountEvent(eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void customizeAppActive() {
        try {
            StatAgent.customizeAppActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
