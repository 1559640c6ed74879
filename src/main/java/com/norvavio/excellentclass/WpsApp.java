/*
 * onCreate keeps the singleton and creates the cache directory. It installs the crash handler,
 * opens the database and sets OkHttpUtils' client to 10-second timeouts. It then registers itself
 * as AudioGlobal's audio application and starts statistics if consent was given on an earlier run.
 * The instance also carries app-wide state for screens to share: window size, a soft keyboard
 * flag, the last purchase path, the video playback speed and a lazily made media session
 * connection.
 */
package com.norvavio.excellentclass;

import android.app.Application;
import android.content.ComponentName;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.performance.ExCrashHandler;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.DefaultAudioConfig;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioCommonConfig;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioService;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.IAudioApplication;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.StatConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: sets up what every screen relies on. Data collection starts only once the
 * privacy statement has been agreed to (initProtocolData).
 */
public class WpsApp extends Application implements IAudioApplication {

    /**
     * Set in onCreate, so getApplication returns null before the application has been created.
     */
    private static WpsApp application;

    /**
     * Static and shared by every player, starting at normal speed, 1.0.
     */
    public static float videoPlaybackSpeed = 1.0f;

    /**
     * True once the set-up that needs the user's consent has run.
     */
    public boolean initProtocolData = false;

    private final AudioCommonConfig audioConfig = new DefaultAudioConfig();
    private MediaSessionConnection sessionConnection;
    private int windowWidth;
    private int windowHeight;
    private boolean softInputShown;
    private String buyPath;

    public static WpsApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything below that calls getApplication already sees this instance.
        application = this;
        // mkdirs also creates missing parent directories, and does nothing when the directory
        // already exists.
        new File(Const.CATCH_DIRECTORY).mkdirs();
        // Reads the default handler here, before init, so the crash handler receives the one that
        // was in place first.
        ExCrashHandler.getInstance().init(this, Thread.getDefaultUncaughtExceptionHandler());
        DBManage.getInstance().open();
        // Connect and read time out after 10 seconds each, and the write timeout keeps OkHttp's
        // default.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        AudioGlobal.getInstance().applyAudioApplication(this);
        // Consent remembered from an earlier run starts data collection right away, and otherwise
        // initProtocolData waits for the consent screen.
        if (Utils.getCibaProtocolState()) {
            initProtocolData();
        }
    }

    /**
     * Sets up the statistics SDK, called after the privacy statement has been agreed to; it collects
     * only while the privacy settings switch is on.
     */
    public void initProtocolData() {
        // The flag is set even when the switch below is off, so BaseActivity's resume and pause
        // calls reach StatAgent once init has run.
        initProtocolData = true;
        StatAgent.init(StatConfig.newBuilder()
                .setContext(this)
                .setAppKey(getPackageName())
                .setChannelId(Utils.getChannelNumAll(this))
                .build());
        // init always runs after consent, but start runs only while the privacy switch is on.
        if (Utils.getCibaDWOpneState()) {
            StatAgent.start();
        }
    }

    public MediaSessionConnection getSessionConnection() {
        // Made on the first call and then reused by every later caller.
        if (sessionConnection == null) {
            sessionConnection = MediaSessionConnection.getInstance(this, new ComponentName(this, AudioService.class));
        }
        return sessionConnection;
    }

    @Override
    public Application getAudioApplication() {
        return this;
    }

    @Override
    public AudioCommonConfig getAudioConfig() {
        return audioConfig;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setWindowSize(int width, int height) {
        windowWidth = width;
        windowHeight = height;
    }

    public boolean isSoftInputShown() {
        return softInputShown;
    }

    public void setSoftInputShown(boolean shown) {
        softInputShown = shown;
    }

    /**
     * Keeps the purchase path of the page that led to a purchase (read by BuyPathManager).
     */
    public void addBuyPath(String path) {
        // Keeps only the latest path, and each call replaces the one before.
        buyPath = path;
    }

    public String getBuyPath() {
        return buyPath;
    }
}
