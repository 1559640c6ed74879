/*
 * Takes a logged-in returning user from the user center into the first chapter's player, then
 * checks asking and sharing without and with WeChat installed. Without WeChat, the ask button
 * starts nothing, and sharing shows a toast while the share sheet stays open. Once a WeChat
 * package is installed and storage permissions are granted, sharing to moments closes the sheet
 * and saves one picture in the download folder.
 */
package com.norvavio.excellentclass.dialog;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.util.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a lesson to WeChat from the player, and asking in the course's mini-program.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareSaysWhenWeChatIsMissingElseFetchesThePictureForWeChat() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        app.login();
        app.tap("我的课程");
        app.tap("立即学习");
        app.tap("目录");
        assertTrue(app.tap("1.什么是数据透视表") instanceof CourseDetailPlayActivity);
        // Count of started activities, so the ask tap can be shown to start none.
        int started = app.started.size();

        // the course offers asking in its mini-program: without WeChat nothing opens
        app.tap("iv_ask_questions");
        assertEquals(started, app.started.size());
        assertNull(shadowOf(WpsApp.getApplication()).getNextStartedActivity());

        app.tap("iv_share");
        app.tap("微信好友");
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
        assertTrue(app.visibleTexts().contains("朋友圈"));

        // Registers a package under WeChat's package name, with one signature, so the share finds
        // a client this time.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0badc0de")};
        shadowOf(WpsApp.getApplication().getPackageManager()).installPackage(weChat);
        shadowOf(WpsApp.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        app.tap("朋友圈");

        assertFalse(app.visibleTexts().contains("朋友圈"));
        // Counts files whose names are 32 lowercase hex digits, the same form DownloadFlow.file
        // gives downloads through MD5Calculator.
        String[] saved = new File(Const.DOWNLOAD_PATH).list((dir, name) -> name.matches("[0-9a-f]{32}"));
        assertEquals(1, saved.length);
    }
}
