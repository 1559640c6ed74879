package com.velberia.support.stat.config;

import android.os.SystemClock;

import com.velberia.support.stat.StatConfig;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.utils.PreUtils;

import java.util.Map;

/**
 * Values read on every path: the config passed to init and the dynamic config from the server,
 * plus the regulated clock.
 */
public class FrequentAgent {

    /**
     * Public half (X.509, Base64) of the key pair made for this build; the event server holds the
     * private half and unwraps each record's AES key with it.
     */
    private static final String RSA_PUB_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDap3P0c0qHg8o/tiBnRHzi48RtzGHVE+Q8r/YLLTe/tToa2Zy8H/47zxeBOBISBXFy56ecFW7lp9gw6cGbCJ/75/LsrK8lTI0q5P3NDCQ62mnOdprkyeIAL6ODOMpwMd9xpoJdqIUgT+UX6us22QowhsYk8ED4DOX5mpvALlwblwIDAQAB";

    public static volatile StatConfig mConf;
    public static volatile DynamicParam.SendUrl mSendUrl;
    public static volatile Map<String, DynamicParam.Event> mEvents;
    public static volatile DynamicParam.ABTestTag mABTestTag;
    public static volatile DynamicParam.TransportControl mTransportControl;
    public static volatile DynamicParam.PowerAndWifi mPowerAndWifi;
    public static volatile DynamicParam.PowerNotWifi mPowerNotWifi;
    public static volatile DynamicParam.UsbAndWifi mUsbAndWifi;
    public static volatile DynamicParam.UseNotWifi mUsbNotWifi;
    public static volatile DynamicParam.PowerRemain mPowerRemain;
    public static volatile String mDnsParseIp;

    /**
     * The stored server time plus the realtime elapsed since it was stored. Without a stored pair,
     * or when the realtime clock restarted since (a reboot not yet rebased by init), this is the
     * device clock.
     */
    public static long regulateTime() {
        long serverTime = PreUtils.getLong("server_time_key", 0);
        long beginClock = PreUtils.getLong("begin_clock_time_key", 0);
        long elapsed = SystemClock.elapsedRealtime();
        if (serverTime <= 0 || beginClock <= 0 || elapsed < beginClock) {
            return System.currentTimeMillis();
        }
        return serverTime + (elapsed - beginClock);
    }

    /**
     * A missing server time is stored as 0, after which regulateTime uses the device clock.
     */
    public static void setServerTime(long serverTime) {
        PreUtils.batchPut(
                "server_time_key", serverTime,
                "begin_clock_time_key", SystemClock.elapsedRealtime());
    }

    public static String getRSAPubKey() {
        return RSA_PUB_KEY;
    }
}
