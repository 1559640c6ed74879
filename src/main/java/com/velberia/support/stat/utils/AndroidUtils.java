/*
 * Reads device and app facts for the statistics SDK, each wrapped so a missing permission, service
 * or field gives "" instead of an exception. getAppContext is the one that can throw: it takes a
 * context from the SDK config or, failing that, the running application, and gives up when neither
 * exists; PreUtils goes through it, so getMarkId depends on it too.
 */
package com.velberia.support.stat.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velberia.support.stat.config.FrequentAgent;

import java.util.Locale;

/**
 * Device and app facts sent with events. Each returns "" when the fact cannot be read.
 */
public class AndroidUtils {

    /**
     * The application context of the config passed to init; before init, the process's
     * application, so preferences can be written before the SDK is set up.
     */
    public static Context getAppContext() {
        // A config without a context falls through to the process lookup just as no config at all
        // does.
        Context context = FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext();
        if (context != null) {
            Context app = context.getApplicationContext();
            // The config's own context is returned only when it has no application context.
            return app == null ? context : app;
        }
        try {
            // ActivityThread.currentApplication is a hidden platform method reached by reflection;
            // it can return null, and any reflection failure is logged before the throw below.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        // Callers such as PreUtils get this exception rather than a null context.
        throw new IllegalStateException("No context: StatAgent.init has not run and no application exists.");
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values of any type come back as text, e.g. an integer meta-data value 5 gives "5"; a
            // missing key, no meta-data or a failed lookup gives "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return "";
    }

    /**
     * Never null: "" without a context or package info, so stored rows always carry a version.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Read only with READ_PHONE_STATE granted; newer systems refuse it to apps anyway.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // The permission is checked before the telephony lookup; a call refused by the system
            // still lands in the catch and gives "".
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // No Wi-Fi manager or no connection info gives "".
            String mac = manager == null || manager.getConnectionInfo() == null
                    ? null : manager.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Width x height in pixels, e.g. "1080x1920".
     */
    public static String getScreenSize(Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A device without telephony gives no manager and so "".
            String name = manager == null ? null : manager.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getCpuABI() {
        // From Lollipop on, the first entry of SUPPORTED_ABIS, the preferred ABI, is used; older
        // systems only have the single CPU_ABI field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return Build.CPU_ABI == null ? "" : Build.CPU_ABI;
    }

    /**
     * An id made on this install's first use and kept in the SDK's preferences ("_gid").
     */
    public static synchronized String getMarkId() {
        // synchronized makes the read-then-write one step, so two first calls on different threads
        // cannot each store a different new id.
        String id = PreUtils.getString("stat_mark_id", "");
        if (Utils.isEmpty(id)) {
            id = Utils.uuid();
            // A random UUID, kept in preferences so later calls and launches read the same id.
            PreUtils.putString("stat_mark_id", id);
        }
        return id;
    }

    /**
     * Language and country, e.g. "zh_CN".
     */
    public static String getSystemLanguage() {
        // A locale without a country gives just the language, e.g. "en".
        return Locale.getDefault().toString();
    }
}
