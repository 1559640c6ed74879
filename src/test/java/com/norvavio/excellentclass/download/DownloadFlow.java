package com.norvavio.excellentclass.download;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared start of the download tests: a logged-in user (demo, who owns course c101) with room on
 * the device, at the chapter list of c101's player.
 */
abstract class DownloadFlow {

    AppDriver app;

    @Before
    public void openChapterList() throws Exception {
        app = new AppDriver();
        // A fresh download engine and folder, as after a new install, and view models of this
        // test's application (these singletons outlive earlier tests).
        ReflectionHelpers.setStaticField(DownloadManage.class, "mInstance", null);
        File folder = new File(Const.DOWNLOAD_PATH);
        for (File f : folder.isDirectory() ? folder.listFiles() : new File[]{folder}) {
            f.delete();
        }
        // The app's own folder is left from an earlier install, without its download folder.
        folder.getParentFile().mkdirs();
        room(2L << 30);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.login("demo", "demo123");
        for (String tap : new String[]{"我的课程", "立即学习", "目录", "1.什么是数据透视表", "缓存"}) {
            app.tap(tap);
        }
    }

    @After
    public void stopDownloads() {
        // Nothing of this test may go on downloading into the next one's database.
        DownloadManage.getInstance().pauseAll();
    }

    /** Free space on the device's storage. */
    static void room(long bytes) {
        int blocks = (int) (bytes / 4096);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    /** The row of a chapter in the player's chapter list. */
    View row(String title) {
        View view = app.find(app.current().findViewById(R.id.chapter_list), title);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    void tapDownload(String title) {
        row(title).findViewById(R.id.fl_download).performClick();
        app.settle();
    }

    /** The download state the row shows (DownloadProgressView: 0 none, 1 waiting, 2 paused, 3 done, 4 running). */
    int state(String title) {
        return ReflectionHelpers.getField(row(title).findViewById(R.id.progress_bar), "mState");
    }

    static File file(String url) {
        return new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url));
    }

    static File part(String url) {
        return new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url) + ".w");
    }

    /** The media file as the stand-in serves it in one piece. */
    static byte[] served(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
