/*
 * Reaches the login screen as a returning user through the user center, then checks account and
 * WeChat sign-in. Account login is refused without consent and stays on the account page after a
 * wrong password. With the right password it returns to the main screen, saves the user id and
 * nickname, and shows them. WeChat login without the client only shows a toast; answers from
 * WeChat are simulated by starting WXEntryActivity with an intent built by fromWeChat.
 */
package com.norvavio.excellentclass.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in from the user center, the login state saved and broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared path: tap iv_close, open the user tab and tap its login entry; returns whatever
     * activity is then on top.
     */
    private static Activity toLoginScreen(AppDriver app) {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        return app.tap("点击登录");
    }

    @Test
    public void accountLoginNeedsConsentSavesTheUserAndRefreshesTheUserCenter() {
        AppDriver app = new AppDriver();
        assertTrue(toLoginScreen(app) instanceof LoginActivity);
        // This build shows no Huawei sign-in button.
        assertFalse(app.visibleTexts().contains("华为账号登录"));

        // Tapping login before the consent box is ticked stays on the login screen and shows a
        // toast.
        assertTrue(app.tap("wpsLoginBt") instanceof LoginActivity);
        assertEquals("WPS精品课登录需要您勾选隐私政策", ShadowToast.getTextOfLatestToast());

        // a wrong password: the account page refuses and the app waits on it
        assertTrue(app.login("demo", "demo1234") instanceof WpsLoginActitvity);
        assertFalse(Utils.isLogin());

        Activity back = app.login("demo", "demo123");

        assertTrue(back instanceof MainActivity);
        assertTrue(Utils.isLogin());
        assertEquals("u1", Utils.getUserId());
        assertEquals("学习者小王", SharedPreferencesUtil.getString(back, "nickname", ""));
        assertTrue(app.visibleTexts().contains("学习者小王"));
        assertTrue(app.visibleTexts().contains("ID：u1"));
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsMissingAndARefusedCodeSignsNobodyIn() {
        AppDriver app = new AppDriver();
        toLoginScreen(app);
        app.tap("state_check_box");
        app.tap("微信登录");
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());

        // WeChat answers an authorisation request: the stand-in refuses WeChat codes
        app.start(fromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-1"));

        assertTrue(app.current() instanceof LoginActivity);
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isLogin());
        // No user id was stored either, so the empty default comes back.
        assertEquals("", SharedPreferencesUtil.getString(WpsApp.getApplication(), "user_id", ""));

        // A cancelled authorisation carries no code; it only shows a toast and stays on the login
        // screen.
        app.start(fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof LoginActivity);
    }

    /** The intent WeChat starts the app's WXEntryActivity with to answer a SendAuth request. */
    private static Intent fromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "ciba_wx_login";
        Bundle extras = new Bundle();
        // Writes the response into extras with the SDK's own method, so WXEntryActivity can read
        // it back.
        resp.toBundle(extras);
        // Adds the message extras the SDK uses alongside the response: a token key, the SDK
        // version, the sending package, and a checksum computed from that version and package.
        return new Intent(WpsApp.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
    }
}
