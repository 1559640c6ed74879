/*
 * Starts from DownloadFlow's chapter list of course c101 and drives downloads from the player. It
 * covers one chapter followed by download-all, a finished chapter that is not the open one,
 * pausing and resuming a held download, and the storage and mobile-data prompts. Results come from
 * the database lists, the progress view's state field, and the finished and .w part files named by
 * each URL's MD5. Finished files are compared byte by byte with what served fetches in one piece.
 */
package com.norvavio.excellentclass.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading chapters from the player's chapter list through the download engine.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadTest extends DownloadFlow {

    @Test
    public void downloadAllStoresEveryChapterAsServed() throws Exception {
        // Finishes the open chapter first, so download-all then queues only the other two.
        tapDownload("什么是数据透视表");
        // Download-all on Wi-Fi leaves a finished chapter as it is.
        app.server.holdMedia(true);
        app.tap("全部缓存");
        // Two rows are queued, not three: the finished chapter is skipped and keeps state 3.
        assertEquals(2, DBManage.getInstance().getDownloadingList().size());
        assertEquals(3, state("什么是数据透视表"));
        app.server.holdMedia(false);
        app.settle();

        assertTrue(app.visibleTexts().contains("已缓存"));
        assertEquals(3, state("透视表的常见问题"));
        List<DownloadFinishVideoBean> done = DBManage.getInstance().getDownloadFinishVideos("c101");
        assertEquals(3, done.size());
        for (DownloadFinishVideoBean video : done) {
            assertArrayEquals(served(video.videoUrl), Files.readAllBytes(file(video.videoUrl).toPath()));
            assertFalse(part(video.videoUrl).exists());
        }
        assertTrue(DBManage.getInstance().getDownloadingList().isEmpty());
        assertEquals("Excel 数据透视表入门", DBManage.getInstance().getDownloadFinishCourse().get(0).title);
    }

    @Test
    public void downloadAllLeavesAFinishedChapterOtherThanTheOpenOne() throws Exception {
        tapDownload("拖拽字段做汇总");
        assertEquals(3, state("拖拽字段做汇总"));
        app.server.holdMedia(true);
        app.tap("全部缓存");
        assertEquals(2, DBManage.getInstance().getDownloadingList().size());
        assertEquals(3, state("拖拽字段做汇总"));
        app.server.holdMedia(false);
        app.settle();
    }

    @Test
    public void pausedChapterResumesFromItsPart() throws Exception {
        // A slow network: each media answer stops halfway until released.
        app.server.holdMedia(true);
        tapDownload("拖拽字段做汇总");
        assertEquals(4, state("拖拽字段做汇总"));
        String url = DBManage.getInstance().getDownloadingList().get(0).videoUrl;
        // The length of the part file once the held answer has stopped halfway.
        long first = part(url).length();

        tapDownload("拖拽字段做汇总");
        // The second tap pauses the download: the view shows 2, the database row holds 3, and the
        // part keeps its length.
        assertEquals(2, state("拖拽字段做汇总"));
        assertEquals(3, DBManage.getInstance().getDownloadingList().get(0).status);
        assertEquals(first, part(url).length());

        tapDownload("拖拽字段做汇总");
        long second = part(url).length();
        app.server.holdMedia(false);
        app.settle();

        byte[] whole = served(url);
        // Worked example: for a 1000-byte file the first part is 500 bytes; the resume asks for
        // the other 500, is held at half of that, and leaves 750.
        assertEquals(whole.length / 2, first);
        // The resume asked only for the rest, and added its first half to the part.
        assertEquals(first + (whole.length - first) / 2, second);
        assertArrayEquals(whole, Files.readAllBytes(file(url).toPath()));
        assertEquals(3, state("拖拽字段做汇总"));
    }

    @Test
    public void fullStorageAndMobileDataAskFirst() throws Exception {
        // 100 MiB of free space (100 << 20 bytes) is too little for download-all, which warns and
        // queues nothing.
        room(100L << 20);
        app.tap("全部缓存");
        assertTrue(app.visibleTexts().contains("手机存储空间不足，请清理后再缓存"));
        app.tap("知道了");
        assertTrue(DBManage.getInstance().getDownloadingList().isEmpty());

        room(2L << 30);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is mobile and Wi-Fi is disconnected, so a download asks before using
        // mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        tapDownload("什么是数据透视表");
        assertTrue(app.visibleTexts().contains("当前不是WiFi网络，继续将使用移动流量"));
        app.tap("取消");
        // Cancelling leaves the chapter untouched: state 0 and nothing queued.
        assertEquals(0, state("什么是数据透视表"));
        assertTrue(DBManage.getInstance().getDownloadingList().isEmpty());

        tapDownload("什么是数据透视表");
        app.tap("继续");
        assertEquals(3, state("什么是数据透视表"));
        assertEquals(1, DBManage.getInstance().getDownloadFinishVideos("c101").size());
    }
}
