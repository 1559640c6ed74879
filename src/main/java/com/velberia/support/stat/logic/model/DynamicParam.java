package com.velberia.support.stat.logic.model;

import java.util.Set;

/**
 * Blocks of the dynamic config the server sends. JsonParser fills each public field from the JSON
 * key of the same name.
 */
public class DynamicParam {

    /**
     * Per-event rules: disabled events are dropped, sendUrls routes an event to its own URL
     * expression, sendTimely sends at once, encryptAttrs names the params sent encrypted.
     */
    public static class Event {
        public String name;
        public boolean disable;
        public String sendUrls;
        public boolean sendTimely;
        public Set<String> encryptAttrs;
    }

    /**
     * URL expressions for normal and debug sending.
     */
    public static class SendUrl {
        public String urls;
        public String debugUrls;
    }

    public static class ABTestTag {
        public String abTestName;
        public String groupId;
    }

    /**
     * Bodies of at least gzipSize events are gzipped; at least splitSize events are sent in parts
     * of splitSize.
     */
    public static class TransportControl {
        public int gzipSize;
        public int splitSize;

        @Override
        public String toString() {
            return "{gzipSize=" + gzipSize + ", splitSize=" + splitSize + "}";
        }
    }

    /**
     * Send when sendGap minutes have passed since the last send or totalSize events are stored.
     */
    public static class SendRule {
        public int sendGap;
        public int totalSize;

        @Override
        public String toString() {
            return "{sendGap=" + sendGap + ", totalSize=" + totalSize + "}";
        }
    }

    public static class PowerAndWifi extends SendRule {
    }

    public static class PowerNotWifi extends SendRule {
    }

    public static class UsbAndWifi extends SendRule {
    }

    public static class UseNotWifi extends SendRule {
    }

    /**
     * On battery: the rule applies only at or above percent charge.
     */
    public static class PowerRemain extends SendRule {
        public float percent;
    }
}
