/*
 * Drives a paid course from a locked chapter through login and checkout with a shared AppDriver.
 * Each path stops before money is taken: WeChat is missing, or Alipay answers unpaid, or only a
 * coin top-up is paid. installWeChat registers a WeChat package in Robolectric's package manager.
 * paidInWeChat builds the intent WeChat would send back with a payment answer. The server side is
 * checked through app.server's order list, and markPaid is called there before the WeChat answer
 * arrives.
 */
package com.norvavio.excellentclass.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout of a course from its locked chapter, up to the payment providers' unpaid answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

    /**
     * JUnit builds a new test-class instance for each test method, so every test starts with its
     * own driver and its own server orders.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Passes only if every given text is on screen. The failure message prints the full visible
     * list, so a missing or changed label can be read off directly.
     */
    private void shows(String... texts) {
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(Arrays.asList(texts)));
    }

    @Test
    public void lockedChapterLeadsThroughLoginToCheckoutThatStaysUnpaid() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.scrollTo("PPT 设计十讲");
        app.tap("PPT 设计十讲");
        app.tap("目录");
        app.tap("配色不再难");
        shows("购买课程后即可学习全部内容");
        // Logged out, "buy" asks for a login first.
        assertEquals(LoginActivity.class, app.tap("iv_to_buy").getClass());
        // After this login the app is back on the course detail, so the chapter has to be tapped
        // again to reach the buy button.
        DemoLogin.fromLoginScreen(app, "demo", "demo123");
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        app.tap("配色不再难");
        Activity pay = app.tap("iv_to_buy");
        // The total below is the 99.00 price less the 10.00 coupon, which gives 89.00.
        assertEquals(PayActivity.class, pay.getClass());
        // The first usable coupon is applied.
        shows("PPT 设计十讲", "售价：¥99.00", "- ¥10.00", "89.00");
        // The coin balance does not cover the rest: no coin box, a recharge link instead.
        assertEquals("知米（余额：0.00不足支付）", ((TextView) pay.findViewById(R.id.zhimiTips)).getText().toString());
        // With a balance of 0.00 the coin checkbox is hidden and only the recharge link is shown.
        assertTrue(pay.findViewById(R.id.recharge_tv).isShown());
        assertFalse(pay.findViewById(R.id.zhimi_check_box).isShown());

        // WeChat (the default) is not installed: no order is made.
        app.tap("payLL");
        // The install check comes before any order request, which is why the server's order list
        // is still empty.
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.orderIds().isEmpty());

        // The coupon list picks only usable coupons and returns the pick to checkout.
        Activity coupons = app.tap("voucherLL");
        assertEquals(CouponListActivity.class, coupons.getClass());
        // When the list is opened from checkout it is only for picking, so it has no redeem entry.
        assertFalse(app.visibleTexts().contains("兑换"));
        // This coupon needs a 150 spend, which the 99.00 course does not reach. The tap is ignored
        // and the list stays open, as the next line checks.
        app.tap("满150减20");
        assertEquals(coupons, app.current());
        // The 50 threshold is met by 99.00, so this coupon can be picked.
        app.tap("满50减10");
        // Hands the list's result code and intent to the checkout's onActivityResult. Robolectric
        // does not pass a finished screen's result back to its caller by itself.
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        app.settle();
        assertEquals(pay, app.current());
        shows("- ¥10.0", "89.00");

        // Alipay makes an order, and the Alipay SDK answers unpaid.
        app.tap("alipayRl");
        app.tap("payLL");
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        // The order is created before the Alipay SDK is asked, so one order exists even though
        // nothing was paid.
        assertEquals(1, app.server.orderIds().size());
        assertEquals(pay, app.current());

        // Leaving asks first; "继续支付" stays, "放弃" leaves.
        pay.onBackPressed();
        // The confirm dialog is posted, so the looper must run before its texts can be seen.
        app.settle();
        shows("确定放弃本次支付吗？");
        app.tap("继续支付");
        assertEquals(pay, app.current());
        pay.onBackPressed();
        app.settle();
        app.tap("放弃");
        // Giving up returns to the course, which still offers purchase because nothing was paid.
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        shows("立即购买");
    }

    /** WeChat, installed, with the signature its SDK checks for. */
    private static void installWeChat() {
        // The package name is set on both the PackageInfo and its ApplicationInfo, so lookups
        // through either one find the same package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499")};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // From here until the test ends, the app's package manager reports this package as
        // installed.
        shadowOf(WpsApp.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The intent WeChat starts the app's WXPayEntryActivity with to answer a payment. */
    private static Intent paidInWeChat() {
        // The answer carries only a prepay id. The payment state of the order is set on the server
        // separately, through markPaid.
        PayResp resp = new PayResp();
        resp.prepayId = "x";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The intent is aimed at the app's own WXPayEntryActivity, as WeChat would send it, with
        // the SDK message fields added as extras.
        return new Intent(WpsApp.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
    }

    /** Signs in from the user center, then opens the checkout of a course from the home feed. */
    private Activity openCheckoutSignedIn() {
        // Logs in from the user center rather than from a locked chapter, so the checkout opens
        // without the login redirect.
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        app.login();
        app.tap("精品课");
        app.scrollTo("PPT 设计十讲");
        app.tap("PPT 设计十讲");
        return app.tap("立即购买");
    }

    @Test
    public void weChatTopUpFromCheckoutPaysTheTopUpOnly() throws Exception {
        Activity pay = openCheckoutSignedIn();
        // WeChat is installed only after the course checkout is open, so that checkout never
        // reached WeChat.
        installWeChat();
        app.tap("recharge_tv");
        app.tap("128知米");
        app.tap("立即充值");
        app.tap("payLL");
        // No payment was started on the course checkout, so the first and only order is the
        // top-up.
        app.server.markPaid(app.server.orderIds().get(0));
        app.start(paidInWeChat());

        // The course's checkout, under the top-up's, takes no part in the top-up's answer.
        assertFalse(app.started.toString(), app.started.contains(PaySuccessActivity.class));
        app.back();
        // It must be the same checkout instance, now showing the new 128.00 balance after the
        // top-up.
        assertSame(pay, app.current());
        shows("知米（余额：128.00）");
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void checkoutOpensOnADeviceInAGermanLocale() {
        openCheckoutSignedIn();
        assertEquals(PayActivity.class, app.current().getClass());
        shows("售价：¥99.00", "- ¥10.00", "89.00");
    }

    @Test
    public void walletAsksForANewChoiceAfterATopUp() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        app.login();
        app.tap("我的钱包");
        // WeChat is installed after the wallet has opened, which is the point where its top-up is
        // paid.
        installWeChat();
        app.tap("128知米");
        app.tap("立即充值");
        app.tap("payLL");
        app.server.markPaid(app.server.orderIds().get(0));
        app.start(paidInWeChat());
        assertEquals(MyWalletActivity.class, app.current().getClass());
        shows("128.00");

        // The reloaded grid shows no choice, so no top-up is paid for.
        assertEquals(MyWalletActivity.class, app.tap("立即充值").getClass());
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
    }
}
