/*
 * Three Robolectric tests drive the user tab: the signed-in figures and VIP state and their
 * clearing on logout, entries that demand a sign-in first, and deregistration. Every test starts
 * the same way, through openUserCenter. back() presses back on the current activity and returns
 * the activity that settle gives, which the assertions treat as the one now in front.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.app.Activity;
import android.widget.ScrollView;

import com.norvavio.excellentclass.About;
import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.LoginOutActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyExchangeActivity;
import com.norvavio.excellentclass.PermissionSettingActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.login.WpsLoginActitvity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The user center tab: figures, VIP state, its entries, logout and deregistration.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private final AppDriver app = new AppDriver();

    private void openUserCenter() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
    }

    private void scrollToTop() {
        ((ScrollView) app.current().findViewById(R.id.scroll_view)).scrollTo(0, 0);
        app.settle();
    }

    private Activity back() {
        app.current().onBackPressed();
        return app.settle();
    }

    @Test
    public void figuresAndVipOfTheSignedInUserAndLogoutClearsThem() {
        openUserCenter();
        app.login("lily", "lily123");

        List<String> texts = app.visibleTexts();
        assertTrue(texts.contains("莉莉"));
        // 5 and 20 are the signed-in user's figures. 我的畅学卡 in place of 开通畅学卡 marks the VIP state,
        // and 0.00知米 is the balance.
        assertTrue(texts.contains("5"));
        assertTrue(texts.contains("20"));
        assertTrue(texts.contains("我的畅学卡"));
        assertFalse(texts.contains("开通畅学卡"));
        assertTrue(texts.contains("0.00知米"));

        app.tap("退出登录");

        // Logout is checked both through Utils.isLogin and on screen: the header returns to the
        // sign-in prompt, and the name and balance disappear.
        assertFalse(Utils.isLogin());
        scrollToTop();
        texts = app.visibleTexts();
        assertTrue(texts.contains("点击登录"));
        assertTrue(texts.contains("开通畅学卡"));
        assertFalse(texts.contains("莉莉"));
        assertFalse(texts.contains("0.00知米"));
    }

    @Test
    public void entriesAskForLoginFirstThenOpenTheirScreens() {
        openUserCenter();
        // Signed out, 我的钱包 opens LoginActivity instead of the wallet; after back and a login, each
        // entry opens its own screen.
        assertTrue(app.tap("我的钱包") instanceof LoginActivity);
        back();
        app.login();

        assertTrue(app.tap("我的钱包") instanceof MyWalletActivity);
        back();
        assertTrue(app.tap("兑换码") instanceof MyExchangeActivity);
        back();
        assertTrue(app.tap("我的下载") instanceof MyDownloadsActivity);
        back();
        // 隐私设置 is tapped without a back in between, so it is reached from the About screen that
        // 意见反馈 opened.
        assertTrue(app.tap("意见反馈") instanceof About);
        assertTrue(app.tap("隐私设置") instanceof PermissionSettingActivity);
    }

    @Test
    public void deregistrationAsksFirstThenSignsOutForGood() {
        openUserCenter();
        app.login();
        app.tap("意见反馈");

        assertTrue(app.tap("注销账户") instanceof LoginOutActivity);
        // Cancelling returns to About and leaves the user signed in; only 确认注销 signs out, with its
        // toast.
        assertTrue(app.tap("取消") instanceof About);
        assertTrue(Utils.isLogin());

        app.tap("注销账户");
        assertTrue(app.tap("确认注销") instanceof About);
        assertEquals("账户已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isLogin());
        // Back from About lands on MainActivity, where the logout entry is gone.
        assertTrue(back() instanceof MainActivity);
        assertFalse(app.visibleTexts().contains("退出登录"));

        // the account is gone: its sign-in is refused, and there is nothing left to deregister
        assertTrue(app.login() instanceof WpsLoginActitvity);
        // Two backs leave the login screens; 注销账户 then stays on About and shows a toast asking the
        // user to sign in first.
        back();
        back();
        app.tap("意见反馈");
        assertTrue(app.tap("注销账户") instanceof About);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
