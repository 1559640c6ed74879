/*
 * Static helpers shared across the app: key-value preference storage, device and package details,
 * unit and time formatting, screen launching from JSON or URL descriptors, and sharing to WeChat.
 * Many helpers reach the application through WpsApp.getApplication() instead of a passed Context,
 * so the application object must already exist. Login state lives in preferences: isLogin,
 * getUserId and removeLoginData use the same key names that getWpsId and getLoginToken read.
 * createCommonParams and getBasicInfomation bundle those values with the UUID, version and
 * channel. Navigation runs from urlJump to urlJumpType0, urlJumpType1, urlJumpType2 or
 * startTransaction, which builds an Intent and fills its extras through buildActivityBundle,
 * createBeanObj and setBeanFiledValue. Sharing runs from downloadImage to shareToWeixin once
 * storage permission is granted and the image has been downloaded.
 */
package com.norvavio.excellentclass.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.LoginOutActivity;
import com.norvavio.excellentclass.PermissionSettingActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.StartActivity;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.course.dialog.AppStoreDialog;
import com.norvavio.excellentclass.dialog.MyDailog;
import com.norvavio.excellentclass.interfaces.OnDownloadShareImageListener;
import com.norvavio.excellentclass.pay.PayActivity;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;

import org.json.JSONObject;

public class Utils {
    private static final String TAG = "Utils";

    // 判断当前网络是否打开-----一般指wifi或者移动数据流量
    public static boolean isNetConnect(Context context) {
        // Returns true only when an active network exists and reports connected. A missing
        // ConnectivityManager and no active network both give false, so callers can read false as
        // offline without null checks.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            // 获取当前网络状态
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // 返回当前网络是否打开，true为打开，false为未打开。
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }

    /**
     * 得到屏幕像素以及dpi
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        // Fills the metrics of the default display from the context's window service. Each call
        // logs height, width, dpi and scaled density at error level.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);
        Log.e(TAG, "height=" + dm.heightPixels + "; width=" + dm.widthPixels
                + "; dpi=" + dm.densityDpi + "; scaledDensity="
                + dm.scaledDensity);
        return dm;
    }

    /**
     * Besides answering the question, this stores the current window width and height on the
     * application through setWindowSize, so each call refreshes that stored size. A null activity
     * returns false and stores nothing. Landscape means width strictly greater than height, so a
     * square window counts as portrait.
     */
    public static boolean isLandScape(Activity activity) {
        if (activity == null) {
            return false;
        }
        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        WpsApp.getApplication().setWindowSize(dm.widthPixels, dm.heightPixels);
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * Returns a per-install identifier. On first use a random UUID is generated, its dashes are
     * removed (36 characters become 32 hex digits) and it is stored under "uuid". Later calls
     * return the stored value, so it stays stable until preferences are cleared.
     */
    public static String getUUID(Context context) {
        String uniqueID = null;
        if (TextUtils.isEmpty((SharedPreferencesUtil.getString(context, "uuid", "")))) {
            UUID uuid = UUID.randomUUID();
            uniqueID = uuid.toString().trim().replaceAll("-", "");
            SharedPreferencesUtil.saveString(context, "uuid", uniqueID);
        } else {
            uniqueID = SharedPreferencesUtil.getString(context, "uuid", "");
        }
        return uniqueID;
    }

    /**
     * Returns this package's versionName, or an empty string if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True only for the read-write mounted state, so a read-only mount returns false.
     */
    public static boolean getSDCardStatus() {
        return Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
    }

    /**
     * Clears the translucent-status flag and sets the layout-stable and layout-fullscreen flags so
     * content is laid out under the status bar. The window then paints the bar itself in light
     * gray. From Android 6.0 the light-status-bar flag also turns the bar icons dark so they stay
     * visible on that color.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0 及以上使用浅色状态栏（深色图标）
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // The color comes after the flags because setStatusBarColor only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.setStatusBarColor(Color.parseColor("#dedede"));
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. When the resource is not
        // found the id is 0 and the method returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().
                    getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Formats epoch milliseconds as year.month.day hours:minutes in the device's locale and time
     * zone.
     */
    public static String timestampTimeToString(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        return format.format(timeInMillis);
    }

    public static String getChannelNumAll(Context context) {
        // Reads the DW_CHANNEL meta-data entry. When it is absent, getAppMetaData gives null and
        // "default" is kept. The value "_360" is returned as "360", and all other values are
        // returned unchanged.
        String channelName = "default";
        try {
            // 优先获取复合渠道
            String appchannel = getAppMetaData(context, "DW_CHANNEL");
            if (appchannel != null) {
                channelName = appchannel;
                if (channelName.equals("_360")) {
                    channelName = "360";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return channelName;
    }

    /**
     * Returns null in each of these cases: the context is null, the key is empty, the package
     * lookup fails, the app has no meta-data, or the key is absent. Otherwise it returns the
     * manifest value for key.
     */
    public static String getAppMetaData(Context ctx, String key) {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }


    public static String getMataData(Context context, String keyStr) {
        // The method starts from "default", which is returned if an unexpected exception occurs,
        // for example when the app declares no meta-data and metaData is null.
        String value = "default";

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A failed package lookup returns an empty string, not "default", so callers get
            // different fallbacks depending on where the lookup failed.
            if (applicationInfo == null) {
                return "";
            }

            Bundle metaData = applicationInfo.metaData;

            // When metaData exists but lacks the key, getString gives null and that null is
            // returned.
            value = metaData.getString(keyStr);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    // 通过解析zip做渠道包
    public static String getChannelNumFromZip(final Context context) {
        // Resolves a channel name from a marker entry packed into the installed APK. A non-empty
        // value cached under "channel_name" in the "WPSExcellentclass" preferences is returned at
        // once. Otherwise the cache is reset and the APK is scanned.
        String channel_name = null;
        String en_channel_name = getString(context, "channel_name", "");
        if (!TextUtils.isEmpty(en_channel_name)) {
            return en_channel_name;
        } else {
            // The reset goes through the application context via the one-argument-less overload,
            // not the passed context.
            saveString("channel_name", "");
        }

        // sourceDir is the path of the installed base APK. An APK is a zip archive, so ZipFile can
        // list its entries.
        String apkFile = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // Only the first entry whose name begins with META-INF/channel. is used. Splitting
                // on dots keeps the last segment: "META-INF/channel.abc" gives "abc", which is
                // also cached. An entry named exactly "META-INF/channel." splits into one element,
                // so the whole entry name is returned and nothing is cached.
                if (entryName.startsWith("META-INF/channel.")) {
                    String[] split = entryName.split("\\.");
                    if (split.length > 1) {
                        channel_name = split[split.length - 1];

                        saveString("channel_name", channel_name);
                    } else {
                        channel_name = entryName;
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle whether the scan finds an entry, runs to
            // the end or throws.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // No matching entry, a read error and a blank name all end as "default". That fallback is
        // not cached, so the next call scans the APK again.
        if (isNull2(channel_name)) {
            channel_name = "default";
        }
        return channel_name;
    }

    /**
     * Checks only for null or empty. Whitespace counts as content, so "  " is not null here,
     * unlike in isNull2.
     */
    public static boolean isNull(String s) {
        return TextUtils.isEmpty(s);
    }


    /**
     * Null, empty and whitespace-only strings all count as null: "  " trims to length 0 and
     * returns true.
     */
    public static boolean isNull2(String s) {
        return null == s || s.trim().length() == 0;
    }

    /**
     * Reads from the private "WPSExcellentclass" preferences file. If reading throws, for example
     * for a null a_context or a stored value that is not a string, the result is an empty string,
     * not defaultValue.
     */
    public static String getString(Context a_context, String key, String defaultValue) {
        try {
            SharedPreferences settings =
                    a_context.getSharedPreferences("WPSExcellentclass", Context.MODE_PRIVATE);
            return settings.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Checks only the Wi-Fi network type. A device on mobile data alone returns false even when
     * isNetConnect returns true.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after this call already sees the new value. Exceptions are logged and swallowed.
     */
    public static void saveString(Context context, String key, String value) {
        try {
            SharedPreferences settingsevents = context.getSharedPreferences("WPSExcellentclass",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor PE = settingsevents.edit();
            PE.putString(key, value);
            PE.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getString, any failure here returns the caller's default. That includes the
     * ClassCastException raised when the key holds a value that is not an int.
     */
    public static int getInteger(Context a_context, String key, int int_default) {
        int value = 0;
        try {
            SharedPreferences settingsevents =
                    a_context.getSharedPreferences("WPSExcellentclass", Context.MODE_PRIVATE);
            value = settingsevents.getInt(key, int_default);
        } catch (Exception e) {
            value = int_default;
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses the same fallback as getInteger: any exception returns long_default.
     */
    public static long getLong(Context a_context, String key, long long_default) {

        long value = 0;
        try {
            SharedPreferences settingsevents =
                    a_context.getSharedPreferences("WPSExcellentclass", Context.MODE_PRIVATE);
            value = settingsevents.getLong(key, long_default);
        } catch (Exception e) {
            value = long_default;
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Stores an int under key in the same file that getInteger reads. apply() makes the value
     * visible to reads immediately.
     */
    public static void saveInteger(Context context, String key, int value) {
        try {
            SharedPreferences settingsevents = context.getSharedPreferences("WPSExcellentclass",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor PE = settingsevents.edit();
            PE.putInt(key, value);
            PE.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with getLong. A value stored here as a long can't be read back through getInteger,
     * which would then return its default.
     */
    public static void saveLong(Context context, String key, long value) {
        try {
            SharedPreferences settingsevents = context.getSharedPreferences("WPSExcellentclass",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor PE = settingsevents.edit();
            PE.putLong(key, value);
            PE.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes key from the "WPSExcellentclass" file, so later reads of it return their defaults.
     */
    public static void removePrefersences(Context context, String key) {
        try {
            SharedPreferences settingsevents = context.getSharedPreferences("WPSExcellentclass",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor PE = settingsevents.edit();
            PE.remove(key);
            PE.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the integer versionCode as a decimal string, or an empty string when the package
     * lookup fails.
     */
    private static String getVersionCode(Context context) {
        String versionCode;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = "";
        }

        return versionCode;
    }


    /**
     * Writes through the application context, so it can be called without a Context but needs the
     * application to exist.
     */
    public static void saveString(String key, String value) {
        saveString(WpsApp.getApplication().getApplicationContext(), key, value);
    }

    public static String getCurProcessName(Context context) {

        // Finds the name of the process running this code by matching its pid against the running
        // app processes. It returns null when the ActivityManager or the process list is
        // unavailable, or when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return null;
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null) return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        return null;

    }

    /**
     * A null activity is ignored. Otherwise the window animation style is set to -1, and the
     * edited params take effect only once they are passed back through setAttributes.
     */
    public static void clearActivityAnimation(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.windowAnimations = -1;
        activity.getWindow().setAttributes(params);
    }

    /**
     * A user counts as logged in when either "wps_id" or "loginToken" in the "WPSExcellentclass"
     * file is non-blank. Either key alone is enough, and whitespace-only values count as absent.
     */
    public static boolean isLogin() {
        return !isNull2(Utils.getString(WpsApp.getApplication(), "wps_id", "")) || !isNull2(Utils.getString(WpsApp.getApplication(), "loginToken", ""));
    }

    /**
     * Reads the stored id through SharedPreferencesUtil. An empty string means none is stored.
     */
    public static String getWpsId(Context context) {
        return SharedPreferencesUtil.getString(context, "wps_id", "");
    }

    public static String getNickName() {
        return SharedPreferencesUtil.getString(WpsApp.getApplication(), "nickname", "");
    }

    public static String getUsePic() {
        return SharedPreferencesUtil.getString(WpsApp.getApplication(), "pic", "");
    }

    /**
     * Formats the value with the "mm:ss" pattern applied to a Date built from it in the default
     * time zone, so any hour part is dropped from the output.
     */
    public static String parseAudioTime(int time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        Date date = new Date(time);
        date.setTime(time);
        return format.format(date);
    }

    /**
     * Long overload of the same mm:ss formatting, for durations beyond the int range.
     */
    public static String parseAudioTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        Date date = new Date(time);
        date.setTime(time);
        return format.format(date);
    }

    /**
     * Formats epoch milliseconds as 24-hour hours:minutes in the default time zone, dropping the
     * date.
     */
    public static String parseHappenTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date(time);
        date.setTime(time);
        return format.format(date);
    }

    /**
     * Converts milliseconds to a minutes label, or an hours-and-minutes label, and rounds leftover
     * seconds up to a whole minute. For 90000 ms: second=90 splits into minute=1 and second=30,
     * then the remainder bumps minute to 2, giving "2分钟".
     */
    public static String formatLongToTimeStr(int l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = l / 1000;

        // The split uses a strict > 60. Exactly 60 s stays as second=60, and only the round-up
        // turns it into 1 minute. Likewise 3600000 ms keeps minute=60 with hour 0 and gives
        // "60分钟".
        if (second > 60) {
            minute = second / 60;           //取整
            second = second % 60;         //取余
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        // Rounding up happens after the hour split. So 7230000 ms (2 h 0 min 30 s) becomes hour 2,
        // minute 0, second 30, then "2小时1分钟".
        if (second > 0) {
            minute += 1;
        }
        String strTime = "";
        if (hour == 0) {
            strTime = minute + "分钟";
        } else {
            strTime = hour + "小时" + minute + "分钟";
        }
        return strTime;
    }

    /**
     * 帮助方法：像素转换
     *
     * @param dp
     * @return
     */
    public static int dp2px(int dp) {
        // Converts dp to pixels with the application's display metrics and truncates. At density
        // 2.75, 10 dp is 27.5 px and returns 27, whereas dip2px rounds the same input to 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                WpsApp.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * 帮助方法：像素转换
     *
     * @param dp
     * @return
     */
    public static float dp2pxFloat(int dp) {
        // Returns the unrounded pixel value, for example 27.5 for 10 dp at density 2.75.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                WpsApp.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToSp(float dp, Context context) {
        // Converts dp to pixels and divides by the font-scaled density, giving the sp size that
        // renders at the same pixel size. At density 3 and scaledDensity 3.3, 10 dp is 30 px, and
        // 30 / 3.3 ≈ 9.09 truncates to 9.
        return (int) (dpToPx(dp, context) / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int dpToPx(float dp, Context context) {
        // Converts dp to pixels with the given context's metrics, truncating the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(float sp, Context context) {
        // Scaled pixels follow the user's font size setting, so the same sp gives more pixels when
        // larger text is chosen.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     *
     * 获取虚拟功能键高度
     */
    public static int getVirtualBarHeigh(Context context) {
        // Computes the on-screen navigation bar height: the full physical height from
        // getRealMetrics minus the height the default display reports, which may leave out system
        // decoration. For example, 2340 − 2210 = 130. getRealMetrics is called by reflection, and
        // any failure leaves the result at 0.
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    //将list分页
    public static <T> List<List<T>> getSubList(List<T> list, int perPageSize) {
        // Splits list into consecutive pages of perPageSize items. The page count is the ceiling
        // of size / perPageSize, and the last page ends at the list size. Seven items with page
        // size 3 give [0,3), [3,6) and [6,7), and an empty list gives no pages. Each page is a
        // subList view of the original list, so a later change to the original's size makes the
        // pages unusable.
        List<List<T>> result = new ArrayList<>();//返回的是一个集合
        List<T> subList = null;//定义临时集
        int pages = (int) Math.ceil(list.size() / (double) perPageSize);//向上取整
        for (int i = 0; i < pages; i++) {//循环每页
            int fromIndex = i * perPageSize;//截取的开始下标
            int toIndex = (i + 1) * perPageSize;//截取的结束下标
            if (i == pages - 1)//如果i为最后一页
            {
                toIndex = list.size();//结束下标为list的长度
            }
            subList = list.subList(fromIndex, toIndex);//将list截取后赋值给subList
            result.add(subList);//添加到要返回的集合中
        }

        return result;
    }

    /**
     * Opens the payment screen with courseId and goodType extras. It returns silently when the
     * context is null, nobody is logged in, or either id is blank, so callers get no feedback in
     * those cases.
     */
    public static void startPay(Context context, String courseId, String goodType) {

        if (context == null) {
            return;
        }
        if (!Utils.isLogin()) {
            return;
        }
        if (Utils.isNull2(courseId) || Utils.isNull2(goodType)) {
            return;
        }
        Intent mIntent = new Intent(context, PayActivity.class);
        mIntent.putExtra("courseId", courseId);
        mIntent.putExtra("goodType", goodType);
        context.startActivity(mIntent);

    }

    /**
     * float字符串类型消减
     */
    public static String sub(String value1, String value2, int scaleM) {
        // Subtracts two decimal strings exactly with BigDecimal, then rounds half-up to scaleM
        // places: sub("10.255", "0.25", 2) gives 10.005, which becomes "10.01". A negative scale
        // throws IllegalArgumentException, and a non-numeric string throws NumberFormatException
        // from the BigDecimal constructor.
        if (scaleM < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.subtract(v2).setScale(scaleM, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * float字符串类型相加
     */
    public static String add(String value1, String value2, int scaleM) {
        // Adds exactly, like sub subtracts, so add("0.1", "0.2", 1) gives "0.3" with no binary
        // floating-point error.
        if (scaleM < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.add(v2).setScale(scaleM, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 判断网络连接是否可以但是不弹出提示
     *
     * @param context
     * @return
     */
    public static boolean isNetConnectNoMsg(Context context) {
        // Returns true only when an active network reports connected. Any exception, such as a
        // missing ConnectivityManager, is logged and gives false.
        boolean has_nw = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network_info = connectivityManager.getActiveNetworkInfo();
            if ((null != network_info) && network_info.isConnected()) {
                has_nw = true;
                if (network_info.getTypeName().toUpperCase().equals("MOBILE")) {
                    String extra_info = network_info.getExtraInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return has_nw;
    }

    /**
     * 判断指定包名的程序是否已安装
     *
     * @param context
     * @param packageName
     * @return true 已安装，false未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Asks the application's PackageManager for packageName's info. The lookup throws for an
        // unknown package, which maps to false. The passed context is only checked for null and is
        // not used for the lookup.
        if (packageName != null && context != null) {
            try {
                WpsApp.getApplication().getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Rounds a seconds count up to whole minutes: 61 gives 1 minute with remainder 1, bumped to 2,
     * while 120 gives exactly 2.
     */
    public static int convertSecondsToMins(int seconds) {
        int more = seconds % 60;
        int minutes = seconds / 60;
        if (more > 0) {
            minutes += 1;
        }
        return minutes;
    }

    /**
     * 获取DeviceID（ANDROID_ID 的 MD5），首次获取后缓存，确保同一设备DeviceID一致
     */
    public static String getDeviceIdNew() {
        // The cache under "deviceIdNew" holds the raw ANDROID_ID, and the MD5 is recomputed from
        // it on each call, so calls agree while the cache holds. On first use the id is read from
        // Settings.Secure, stored, then hashed. A null or blank id is hashed as an empty string.
        Context ctx = WpsApp.getApplication().getApplicationContext();
        String str = SharedPreferencesUtil.getString(ctx, "deviceIdNew", "");
        if (Utils.isNull(str)) {
            String androidID = Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            SharedPreferencesUtil.saveString(ctx, "deviceIdNew", androidID);
            if (isNull2(androidID)) {
                androidID = "";
            }
            return MD5Calculator.calculateMD5(androidID);
        }

        return MD5Calculator.calculateMD5(str);

    }

    public static String getDeviceModel() {
        String phoneModel = Build.MODEL;
        // matches() requires the whole Build.MODEL to fit the pattern, which happens when the
        // model starts with a digit. Such models are replaced by the persist.sys.device_name
        // property, and if that is empty the manufacturer name is returned.
        Pattern pattern = Pattern.compile("(\\d.*?)");
        boolean matches = pattern.matcher(phoneModel).matches();
        if (matches) {
            phoneModel = Utils.getSystemProperties("persist.sys.device_name");
        }

        return Utils.isNull(phoneModel) ? Build.MANUFACTURER : phoneModel;
    }

    /**
     * Returns Build.BRAND, or an empty string when it is null or blank.
     */
    public static String getDeviceBrand() {
        String brand = Build.BRAND;
        return Utils.isNull2(brand) ? "" : brand;
    }

    /**
     * Prefers the persist.sys.device_name property and falls back to getDeviceModel when that
     * property is blank.
     */
    public static String getDeviceNme() {
        String phoneModel = Utils.getSystemProperties("persist.sys.device_name");
        return isNull2(phoneModel) ? getDeviceModel() : phoneModel;
    }

    public static String getSystemProperties(String key) {
        String value = "";
        try {
            // Reads a system property through reflection on
            // android.os.SystemProperties.get(String). The method is static, so the receiver
            // passed to invoke is ignored. A null result gives an empty string, and so does any
            // reflection failure, which is also logged.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class});
            Object result = method.invoke(clazz, new Object[]{key});
            if (result == null) {
                value = "";
            } else {
                value = result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    /**
     * Performs the same lookup as getVersionName, but returns "1" instead of an empty string when
     * the package info can't be read.
     */
    public static String GetVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            return "1";
        }
    }

    /**
     * Type1 跳转
     *
     * @param context
     * @param urlStr
     */
    public static void urlJumpType1(Context context, String urlStr) {
        // Opens urlStr in a browser. It first targets the stock browser activity by class name and
        // starts it only if the package manager can resolve that component. Otherwise a plain
        // ACTION_VIEW intent lets the system choose a handler. Non-Activity contexts need
        // FLAG_ACTIVITY_NEW_TASK on each intent started.
        try {
            Intent nxtIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
            final boolean isByActivity = (context instanceof Activity); // 需要处理非Activity的Context情况（比如interface里面弹出来的）
            if (!isByActivity) {
                nxtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            nxtIntent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            if (context.getPackageManager().resolveActivity(nxtIntent, 0) == null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlStr));
                if (!isByActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                context.startActivity(nxtIntent);
            }
        } catch (ActivityNotFoundException e) {
            // If the chosen activity still can't be started, one more plain ACTION_VIEW attempt is
            // made. A failure there, or any other exception, is only logged.
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(urlStr);
                intent.setData(uri);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects JSON like {"jumpType":"2","jumpUrl":{"pageUrl":"<class name>","courseId":"…"}}. Only
     * CourseDetailActivity's canonical name is handled, and courseId is passed as the "id" extra.
     * If jumpUrl is missing or pageUrl names any other screen, startActivity fails and the
     * exception reaches urlJump's catch, which logs it.
     */
    private static void urlJumpType2(Context context, JSONObject urlJson) throws Exception {
        JSONObject jumpUrlObj = urlJson.optJSONObject("jumpUrl");
        String pageUrl = jumpUrlObj.optString("pageUrl");
        Intent intent = new Intent();
        if (CourseDetailActivity.class.getCanonicalName().equals(pageUrl)) {
            String courseId = jumpUrlObj.optString("courseId");
            intent.setClassName(context, pageUrl);
            intent.putExtra("id", courseId);
        }
        context.startActivity(intent);

    }


    /**
     * Builds a JSON identity string with wpsid, uuid, the app version, client "3", the login
     * token, and isHauwei as 1 or 0. Through getUUID, calling it may create and store the UUID.
     */
    public static String getBasicInfomation(Context context) {

        String wpsId = Utils.getWpsId(context);
        String uuid = Utils.getUUID(context);
        String version = Utils.getVersionName(context);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("wpsid", wpsId);
        jsonObj.addProperty("uuid", uuid);
        jsonObj.addProperty("v", version);
        jsonObj.addProperty("client", "3");
        jsonObj.addProperty("loginToken", Utils.getLoginToken());
        jsonObj.addProperty("isHauwei", isHuaweiChannel() ? 1 : 0);
        return jsonObj.toString();
    }


    public static void urlJump(Context context, String linkUrl) {
        try {
            // Acts only when jumpType is the string "2". Other jump types are ignored, and invalid
            // JSON is logged.
            JSONObject urlJson = new JSONObject(linkUrl);
            if ("2".equals(urlJson.optString("jumpType"))) { // 获取内部app界面
                urlJumpType2(context, urlJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeLoginData() {
        try {
            // Clears the five stored login keys one at a time. Once wps_id and loginToken are
            // gone, isLogin returns false and getUserId returns an empty string. An exception
            // partway through leaves the later keys in place.
            SharedPreferencesUtil.removeString(WpsApp.getApplication(), "wps_id");
            SharedPreferencesUtil.removeString(WpsApp.getApplication(), "nickname");
            SharedPreferencesUtil.removeString(WpsApp.getApplication(), "pic");
            SharedPreferencesUtil.removeString(WpsApp.getApplication(), "user_id");
            SharedPreferencesUtil.removeString(WpsApp.getApplication(), "loginToken");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored user_id only while isLogin holds, so a leftover id is hidden after
     * logout.
     */
    public static String getUserId() {
        if (isLogin()) {
            return SharedPreferencesUtil.getString(WpsApp.getApplication(), "user_id", "");
        } else {
            return "";
        }
    }

    /**
     * Formats epoch milliseconds as a year-month-day string with the Chinese date characters, in
     * the default locale and time zone.
     */
    public static String formatTime(long time) {
        java.util.Date date = new java.util.Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * format is a SimpleDateFormat pattern. An invalid pattern makes the constructor throw
     * IllegalArgumentException.
     */
    public static String formatTime(long time, final String format) {
        java.util.Date date = new java.util.Date(time);
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(date);
    }

    /**
     * @param context
     * @param data
     * @param forceNewTask 是否强制以新任务方式启动
     */
    public static void startTransaction(Context context, String data, boolean forceNewTask) {
        // Starts an activity described by JSON text. Null or empty data does nothing, and the text
        // is trimmed before parsing.
        if (Utils.isNull(data)) {
            return;
        }

        data = data.trim();
        JSONObject obj;
        try {
            obj = new JSONObject(data);

            //如果定义了 _new_activity这个字段，就启动这个Activity
            String dstAct = obj.optString("_new_activity");
            // A non-empty _new_activity overrides activity. If both are missing, getString throws
            // and the catch logs it without starting anything.
            if (Utils.isNull(dstAct)) {
                dstAct = obj.getString("activity");
            }
            Log.d(TAG, "startTransaction   activity:" + dstAct);

            Intent intent = new Intent();
            // setClassName with the app's own context resolves the class inside this package, so
            // dstAct must be a fully qualified activity class name.
            intent.setClassName(context, dstAct);

            // The branch is chosen by a substring test on the raw text, checked in this order:
            // newBeanDataTag, _useSpeBundle, web_bean_data_tag, then plain extras. The token
            // selects its branch wherever it appears in the text, including inside a value.
            if (data.contains("newBeanDataTag")) {
                //Bean 类型传递参数
                Bundle bundle = new Bundle();
                createBeanObj(bundle, obj.getJSONObject("newBeanDataTag"));
                intent.putExtras(bundle);
            } else if (data.contains("_useSpeBundle")) { // 如果字符串中有_useSpeBundle需要用Bundle传递参数
                Bundle bundle = new Bundle();
                buildActivityBundle(bundle, obj);
                intent.putExtras(bundle);
            } else if (data.contains("web_bean_data_tag")) {
                //JS Bean 类型传递参数
                intent.putExtra("web_bean_data_tag", obj.getString("web_bean_data_tag"));
                // Every other key becomes a string extra. web_bean_data_tag is skipped here
                // because it was already added above.
                for (Iterator iterator = obj.keys();
                     iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    if ("web_bean_data_tag".equals(key)) {
                        continue;
                    }
                    intent.putExtra(key, obj.getString(key));
                }

            } else {
                // Generic case: each key, including activity itself, becomes a string extra. For
                // example, {"activity":"a.B","id":"5"} yields extras activity="a.B" and id="5".
                for (Iterator iterator = obj.keys();
                     iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    intent.putExtra(key, obj.getString(key));
                }

            }

            // NEW_TASK is needed when starting from a non-Activity context; otherwise it is added
            // only on request.
            if (forceNewTask || !(context instanceof Activity)) {
                //非Activity的Context启动页面时必须添加该FLAG
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通用方法，需要在调用处 被混淆的字段加入到配置文件中
    public static void createBeanObj(Bundle bundle, JSONObject obj) {
        // Expects obj to hold beanClass (a Serializable class with a public no-argument
        // constructor), an optional beanKey, and the field values. The bean is created by
        // reflection, filled by setBeanFiledValue, and stored under beanKey, which is an empty
        // string when absent. A class that isn't Serializable is logged and skipped. A missing
        // class or constructor throws, and the exception is logged.
        try {
            String beanCls = obj.getString("beanClass");

            Object beanObj = Class.forName(beanCls).newInstance();
            if (beanObj == null || !(beanObj instanceof Serializable)) {
                Log.d(TAG, "can not create bean[" + beanCls + "] or it is not Serializable");
                return;
            }
            String beanKey = obj.optString("beanKey");
            Serializable b = (Serializable) beanObj;
            setBeanFiledValue(b, obj);
            bundle.putSerializable(beanKey, b);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies JSON values into the fields declared directly on the bean's class, matching by field
     * name; inherited fields are not included. Fields whose names are absent from obj keep their
     * current values.
     */
    public static JSONObject setBeanFiledValue(Object beanObj, JSONObject obj) {
        try {

            Field fields[] = beanObj.getClass().getDeclaredFields();
            for (int n = 0; n < fields.length; ++n) {
                Field field = fields[n];

                field.setAccessible(true);
                String name = field.getName();
                String type;
                if (obj.has(name)) {
                    // The type is chosen by the suffix of Class.toString(): "class
                    // java.lang.String" ends with String, and a primitive int prints as "int".
                    // opt* getters supply the values, giving 0, NaN for doubles, false or an empty
                    // string when a value can't be converted. Fields of any other type are left
                    // untouched.
                    type = field.getType().toString();
                    Log.d(TAG, "name:" + name + ",  type:" + type);
                    if (type.endsWith("String")) {
                        field.set(beanObj, obj.optString(name));
                    } else if (type.endsWith("int") || type.endsWith("Integer")) {
                        field.set(beanObj, obj.optInt(name));
                    } else if (type.endsWith("long") || type.endsWith("Long")) {
                        field.set(beanObj, obj.optLong(name));
                    } else if (type.endsWith("double") || type.endsWith("Double")) {
                        field.set(beanObj, obj.optDouble(name));
                    } else if (type.endsWith("boolean") || type.endsWith("Boolean")) {
                        field.set(beanObj, obj.optBoolean(name));
                    }

                }

            }
            // Returns the same JSON object on success. If any reflective set throws, it returns
            // null, and fields set before the failure keep their new values.
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // 通用方法，需要在调用处 被混淆的字段加入到配置文件中

    private static void buildActivityBundle(Bundle bundle, JSONObject obj) {
        // Reads typed groups in a fixed order: integerParams, floatParams, longParams,
        // booleanParams, stringParams, then beanParams. Each group is a JSON object whose keys
        // become Bundle keys. A type error in any group throws and stops all later groups, so
        // earlier values stay in the bundle and later ones are missing.
        try {
            // 数字型参数
            if (obj.has("integerParams")) {
                JSONObject integerParams = obj.getJSONObject("integerParams");
                if (integerParams != null) {
                    for (Iterator iterator = integerParams.keys();
                         iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        bundle.putInt(key, integerParams.getInt(key));
                    }
                }
            }
            // 浮点型参数
            if (obj.has("floatParams")) {
                JSONObject floatParams = obj.getJSONObject("floatParams");
                if (floatParams != null) {
                    for (Iterator iterator = floatParams.keys();
                         iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        // Values are read as doubles and narrowed to float, so 0.1 is stored as
                        // the nearest float.
                        bundle.putFloat(key, (float) (floatParams.getDouble(key)));
                    }
                }
            }
            // 长整数类型
            if (obj.has("longParams")) {
                JSONObject longParams = obj.getJSONObject("longParams");
                if (longParams != null) {
                    for (Iterator iterator = longParams.keys();
                         iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        bundle.putLong(key, longParams.getLong(key));
                    }
                }
            }
            // 布尔类型
            if (obj.has("booleanParams")) {
                JSONObject booleanParams = obj.getJSONObject("booleanParams");
                if (booleanParams != null) {
                    for (Iterator iterator = booleanParams.keys();
                         iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        bundle.putBoolean(key, booleanParams.getBoolean(key));
                    }
                }
            }
            // String
            if (obj.has("stringParams")) {
                JSONObject stringParams = obj.getJSONObject("stringParams");
                if (stringParams != null) {
                    for (Iterator iterator = stringParams.keys();
                         iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        String value = stringParams.getString(key);
                        bundle.putString(key, value);
                        // Each transaction that carries a buy_path value also records it on the
                        // application through addBuyPath.
                        if ("buy_path".equals(key)) {
                            // 需要保存路径
                            WpsApp.getApplication().addBuyPath(value);
                        }
                    }
                }
            }
            // bean参数
            if (obj.has("beanParams")) {
                // beanParams uses the same layout as newBeanDataTag: beanClass, beanKey and the
                // field values.
                JSONObject beanParams = obj.getJSONObject("beanParams");
                createBeanObj(bundle, beanParams);
            }

        } catch (Exception e) {

            Log.w(TAG, "Exception", e);
        }
    }


    /**
     * Type 6 opens a browser, 5 opens the in-app web view, and 4 starts an activity from JSON.
     * Other values do nothing. For type 4, isActivity is passed as forceNewTask, and
     * startTransaction adds NEW_TASK for non-Activity contexts anyway, so the flag is set in both
     * cases.
     */
    public static void urlJump(Context context, int jumpType, String linkUrl) {
        boolean isActivity = (context instanceof Activity);

        switch (jumpType) {
            case 6: // 通过浏览器打开
                Utils.urlJumpType1(context, linkUrl);
                break;
            case 5:
                urlJumpType0(context, linkUrl, isActivity);
                break;
            case 4:
                startTransaction(context, linkUrl, isActivity);
        }
    }

    /**
     * Opens url in InnerWebViewActivity with a fixed page title.
     */
    public static void urlJumpType0(final Context context, String url, boolean foreground) {
        InnerWebViewActivity.startToLoadWebUrl(context,
                url,
                "活动页面");
    }

    /**
     * Builds the common request parameters: channel, client "3", the version under both "version"
     * and "v", uuid, wpsSid, loginToken and the package name. Before login, the session id and
     * token are empty strings.
     */
    public static Map<String, String> createCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", Utils.getChannelNumAll(context));
        params.put("client", "3");
        params.put("version", Utils.getVersionName(context));
        params.put("v", Utils.getVersionName(context));
        params.put("uuid", Utils.getUUID(context));
        params.put("wpsSid", Utils.getWpsId(context));
        params.put("loginToken", Utils.getLoginToken());
        params.put("packageName", context.getPackageName());
        return params;
    }

    /**
     * Returns an empty string when no token is stored.
     */
    public static String getLoginToken() {
        return SharedPreferencesUtil.getString(WpsApp.getApplication(), "loginToken", "");
    }

    /**
     * True only when this build's package name equals the fixed package name checked here.
     */
    public static boolean isHuaweiChannel() {
        if ("com.norvavio.excellentclass.huawei".equals(WpsApp.getApplication().getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Uses ' after minutes and '' after seconds: 45 gives "0'45''" and 75 gives "1'15''". Seconds
     * are not zero-padded, so 65 gives "1'5''".
     */
    public static String formatTimeToMin(int adultSeconds) {
        StringBuilder builder = new StringBuilder();
        if (adultSeconds < 60) {
            builder.append(0);
            builder.append("'");
            builder.append(adultSeconds);
            builder.append("'");
            builder.append("'");
        } else {
            int minutes = adultSeconds / 60;
            int seconds = adultSeconds % 60;
            builder.append(minutes);
            builder.append("'");
            builder.append(seconds);
            builder.append("'");
            builder.append("'");
        }
        return builder.toString();
    }

    /**
     * Converts a 0–1 fraction to a whole percent by truncation: 0.456 gives 45, shown as "已学习45%".
     */
    public static String parseLearningProgress(float progress) {
        return "已学习" + String.valueOf((int) (progress * 100)) + "%";
    }

    /**
     * Gives the same result as isNull: both null and empty count as empty.
     */
    public static boolean isStrEmpty(String str) {
        if (str == null) return true;
        return TextUtils.isEmpty(str);
    }

    /**
     * Formats epoch milliseconds as year-month-day after the "valid until" label, and logs the
     * result.
     */
    public static String getExpireDateText(long current) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(current);
        String formatValue = format.format(date);
        StringBuilder builder = new StringBuilder();
        builder.append("有效期至：");
        builder.append(formatValue);
        Log.i("ExpireDate", "getExpireDateText = " + builder.toString());
        return builder.toString();
    }

    /**
     * Opens the in-app web view on a fixed page whose query carries the session id, the
     * URI-encoded nickname and the user id. Before login the user id is empty, because getUserId
     * returns an empty string.
     */
    public static void startQiYu(Activity activity, String callName) {
        Intent intent = new Intent(activity, InnerWebViewActivity.class);
        intent.putExtra("web_url",
                "https://service.example/ysf?from=edu_default&" +
                        "wpsSid=" + Utils.getWpsId(activity) + "&name=" + Uri.encode(Utils.getNickName()) + "&uid=" + Utils.getUserId());
        intent.putExtra("web_title", callName);
        activity.startActivity(intent);
    }

    /**
     * Splits a seconds count into hours, minutes and seconds, each first padded to two digits by
     * format2. Hours are shown only when nonzero or when forceHour is set. A false padding flag
     * strips one leading zero. For 3725 with all flags false: 5 s, then 62 min becomes 2 min and 1
     * h, giving "1:2:05". For 125 with only hasMinutePadding set, the result is "02:05".
     */
    public static String formatSeconds(long seconds, boolean forceHour, boolean hasHourPadding, boolean hasMinutePadding) {
        // The sign is dropped, so -90 formats the same as 90.
        seconds = Math.abs(seconds);
        long second = seconds % 60;
        seconds /= 60;
        long minute = seconds % 60;
        long hour = seconds / 60;

        String hourStr = format2(hour);
        String minuteStr = format2(minute);
        String secondStr = format2(second);

        if (!forceHour && hourStr.equals("00")) {
            if (!hasMinutePadding && minuteStr.startsWith("0")) {
                minuteStr = minuteStr.substring(1);
            }
            return minuteStr + ":" + secondStr;
        } else {
            if (!hasHourPadding && hourStr.startsWith("0")) {
                hourStr = hourStr.substring(1);
            }
            if (!hasMinutePadding && minuteStr.startsWith("0")) {
                minuteStr = minuteStr.substring(1);
            }
            return hourStr + ":" + minuteStr + ":" + secondStr;
        }
    }

    /**
     * Prefixes zeros and keeps the last two characters: 7 becomes "07", while 123 becomes "23", so
     * values of 100 or more lose their leading digits.
     */
    public static String format2(long num) {
        StringBuilder sb = new StringBuilder("000");
        sb.append(num);
        String str = sb.toString();
        return str.substring(str.length()-2);
    }

    /**
     * Compares the string exactly with today's date in yyyy-MM-dd, so the input must use the same
     * zero-padded layout.
     */
    public static boolean isToday(String time) {
        String today = getCurrentDate("yyyy-MM-dd");
        return today.equals(time);
    }

    public static String getCurrentDate(String format) {
        return getStrDateFromTime(new Date().getTime(), format);
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone. The Calendar
     * round trip keeps the same instant.
     */
    public static String getStrDateFromTime(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(time);
        Date date = new Date(cl.getTimeInMillis());
        return sdf.format(date);
    }

    /**
     * Builds an AppStoreDialog with the builder's default settings and shows it.
     */
    public static void showAppStoreDialog(Context context) {
        new AppStoreDialog.Builder(context).create().show();
    }

    /**
     * 获取当前某一天得时间yyyy-mm-dd
     */
    public static String getDayTime(boolean isYesterday) {
        // Returns today's date, or yesterday's when isYesterday is set, as yyyy-MM-dd.
        // Calendar.add handles month and year boundaries.
        Calendar cal = Calendar.getInstance();
        if (isYesterday) {
            cal.add(Calendar.DATE, -1);
        } else {
            cal.add(Calendar.DATE, 0);
        }
        Date day = cal.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(day);
        return time + "";
    }

    /**
     * Enables and builds the view's drawing cache and returns its bitmap. The cache stays enabled
     * afterwards because nothing here turns it off.
     */
    public static Bitmap getViewsScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Labels a timestamp 今天 (today) or 昨天 (yesterday) by comparing day-of-year within the same
     * calendar year. Anything else is shown as yyyy-MM-dd, including yesterday across a new year
     * and days in the future.
     */
    public static String descriptiveData(long timestamp) {
        String result = "";
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);
        if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
            int day = now.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR);
            // 将日期转化为“今天”、“昨天”形式
            switch (day) {
                case 0:
                    result = "今天";
                    break;
                case 1:
                    result = "昨天";
                    break;
                default:
                    result = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.getTime());
            }
        } else {
            result = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.getTime());
        }
        return result;
    }

    /**
     * Downloads the share image, then shares to WeChat. If WeChat is not installed it shows a
     * toast and returns. Otherwise it asks for both storage permissions at once. The subscriber
     * runs later, so the outer catch handles only exceptions raised before it runs.
     */
    public static void downloadImage(Activity activity, ShareBean mShareBean, boolean isComment, OnDownloadShareImageListener onDownloadShareImageListener) {
        try {
            boolean hasWeixin = isAppInstalled(WpsApp.getApplication().getApplicationContext(), "com.tencent.mm");
            if (!hasWeixin) {
                Toast.makeText(WpsApp.getApplication(), "微信客户端没有安装", Toast.LENGTH_SHORT).show();
                return;
            }

            new RxPermissions(activity).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // The file name is the MD5 of the image URL, so repeated shares of the
                            // same image use one path. Any old copy at that path is deleted before
                            // downloading.
                            String filename = MD5Calculator.calculateMD5(mShareBean.imageUrl);
                            final File fileRename = new File(Const.DOWNLOAD_PATH, filename);
                            if (fileRename.exists()) {
                                fileRename.delete();
                            }
                            // onDownload(true) signals the start. The success path and the error
                            // path both report onDownload(false) later.
                            if (onDownloadShareImageListener != null) {
                                onDownloadShareImageListener.onDownload(true);
                            }
                            // The body is written to a .tmp file and renamed only after a complete
                            // response, so a file under the final name always holds a finished
                            // download.
                            OkHttpUtils.get()
                                    .url(mShareBean.imageUrl)
                                    .build()
                                    .execute(new FileCallBack(Const.DOWNLOAD_PATH, filename + ".tmp") {
                                        @Override
                                        public void inProgress(float progress, long total) {
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            downloadFail();
                                        }

                                        @Override
                                        public void onResponse(File response) {
                                            if (onDownloadShareImageListener != null) {
                                                onDownloadShareImageListener.onDownload(false);
                                            }
                                            // Sharing happens only when the rename succeeds.
                                            // Otherwise downloadFail shows the retry toast.
                                            if (response.renameTo(fileRename)) {
                                                Utils.shareToWeixin(isComment, mShareBean,
                                                        fileRename.getAbsolutePath());
                                                if (onDownloadShareImageListener != null) {
                                                    onDownloadShareImageListener.onShareSuccess();
                                                }
                                            } else {
                                                downloadFail();
                                            }
                                        }

                                        private void downloadFail() {
                                            if (onDownloadShareImageListener != null) {
                                                onDownloadShareImageListener.onDownload(false);
                                            }
                                            Toast.makeText(WpsApp.getApplication(), "分享失败，请重试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } else {
                            // If permission is refused, a dialog explains why it's needed, and its
                            // confirm action opens this app's system settings page.
                            MyDailog.makeDialog(activity, "为了保证WPS精品课的正常运行，需要您同意存储空间权限，点击确定前往设置页面", () -> {
                                Utils.showApplicationSettingInterface(activity);
                            }, "确定", null, "退出");
                        }
                    });
        } catch (Exception e) {
            if (onDownloadShareImageListener != null) {
                onDownloadShareImageListener.onDownload(false);
            }
            Toast.makeText(WpsApp.getApplication(), "分享失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends a webpage message with a thumbnail through the WeChat SDK. The API is created with the
     * app id from PayManager and registered before sending. With a non-empty title and isCommont
     * false, title and content fill the title and description. Otherwise content alone becomes the
     * title.
     */
    public static void shareToWeixin(boolean isCommont, ShareBean mShareBean, String localImagePath) {
        String appId = PayManager.getInstance().getWeiXinAppId();// 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication().getApplicationContext(), appId);
        api.registerApp(appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareBean.shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (!TextUtils.isEmpty(mShareBean.title) && !isCommont) {
            msg.title = mShareBean.title;
            msg.description = mShareBean.content;
        } else {
            msg.title = mShareBean.content;
        }
        // The downloaded image is scaled to 100×100 for the thumbnail. If it can't be decoded, the
        // launcher icon is used instead.
        Bitmap bitmap = BitmapFactory.decodeFile(localImagePath);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        }
        if (bitmap == null) {
            bitmap = ((BitmapDrawable) WpsApp.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        }
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // isCommont selects the timeline scene; otherwise the message goes to a chat session.
        req.scene = isCommont ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Transaction ids are the type followed by the current milliseconds, so "webpage" gives
     * "webpage" plus the time. A null type gives the milliseconds alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * True when the user has not disabled notifications for this app.
     */
    public static boolean checkNotificationPermission() {
        return NotificationManagerCompat.from(WpsApp.getApplication()).areNotificationsEnabled();
    }

    /**
     * Opens this app's details page in system settings. NEW_TASK is always added, so any Context
     * can start it, not only an Activity.
     */
    public static void showApplicationSettingInterface(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Returns the clipboard service on API levels above 11 and null otherwise, so callers must
     * check before passing it to setClipboard.
     */
    public static ClipboardManager getClipboard(Context context) {
        return android.os.Build.VERSION.SDK_INT > 11 ? (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE) : null;
    }

    /**
     * cm must not be null. Stores text as a plain-text clip labelled "tanzhi", and shows the
     * copy-succeeded toast only when isTip is set.
     */
    public static void setClipboard(ClipboardManager cm, String text, Context context, boolean isTip) {
        ClipData clip = ClipData.newPlainText("tanzhi", text);
        cm.setPrimaryClip(clip);
        if (isTip) {
            Toast.makeText(context, R.string.copy_succeed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * msgTime is in seconds since the epoch and is compared with the current time in seconds.
     * Under a minute shows one minute ago; 150 s gives "2分钟前"; 7300 s gives "2小时前"; 24 to 48 hours
     * gives 昨天 with the clock time; older messages show month, day and time.
     */
    public static String convertTimeToFormat(long msgTime) {
        long curTime = (System.currentTimeMillis()) / 1000 - msgTime;
        if (curTime < 60 && curTime >= 0) {
            return 1 + "分钟前";
        }
        if (curTime >= 60 && curTime < 60 * 60) {
            return (curTime / 60) + "分钟前";
        }
        if (curTime >= 60 * 60 && curTime < 60 * 60 * 24) {
            return curTime / 3600 + "小时前";
        }
        if (curTime >= 60 * 60 * 24 && curTime < 60 * 60 * 48) {
            return "昨天 " + getStrDateFromTime(msgTime * 1000, "HH:mm");
        }
        // Reached only for ages of 48 hours or more, because the earlier checks return for
        // everything below that.
        if (curTime >= 60 * 60 * 24) {
            return getStrDateFromTime(msgTime * 1000, "M月d日 HH:mm");
        }
        // Negative ages, meaning a msgTime in the future, fall through to here.
        return 1 + "分钟前";
    }

    /**
     * Starts StartActivity in the current task without extra flags.
     */
    public static void startNewActivity(Activity activity) {
        Intent intent = new Intent(activity, StartActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Unlike showApplicationSettingInterface, this adds no NEW_TASK flag.
     */
    public static void startLogoutActivity(Context context) {
        context.startActivity(new Intent(context, LoginOutActivity.class));
    }

    /**
     * Like startLogoutActivity, this starts the screen with the given context and no extra flags.
     */
    public static void startPermissionSettingActivity(Context context) {
        context.startActivity(new Intent(context, PermissionSettingActivity.class));
    }

    /**
     * Reads the stored flag, defaulting to false when nothing was saved.
     */
    public static boolean getCibaProtocolState() {
        return SharedPreferencesUtil.getBoolean(WpsApp.getApplication(), "wps_protocol_state", false);
    }

    /**
     * Reads the stored flag. Unlike getCibaProtocolState, it defaults to true.
     */
    public static boolean getCibaDWOpneState() {
        return SharedPreferencesUtil.getBoolean(WpsApp.getApplication(), "wps_dw_open_state", true);
    }
}
