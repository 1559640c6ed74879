package com.norvavio.excellentclass.pay;

import android.app.Activity;
import android.widget.TextView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W1: checkout of a course from its locked chapter, up to the payment providers' unpaid answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

    private final AppDriver app = new AppDriver();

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
        DemoLogin.fromLoginScreen(app, "demo", "demo123");
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        app.tap("配色不再难");
        Activity pay = app.tap("iv_to_buy");
        assertEquals(PayActivity.class, pay.getClass());
        // The first usable coupon is applied.
        shows("PPT 设计十讲", "售价：¥99.00", "- ¥10.00", "89.00");
        // The coin balance does not cover the rest: no coin box, a recharge link instead.
        assertEquals("知米（余额：0.00不足支付）", ((TextView) pay.findViewById(R.id.zhimiTips)).getText().toString());
        assertTrue(pay.findViewById(R.id.recharge_tv).isShown());
        assertFalse(pay.findViewById(R.id.zhimi_check_box).isShown());

        // WeChat (the default) is not installed: no order is made.
        app.tap("payLL");
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.orderIds().isEmpty());

        // The coupon list picks only usable coupons and returns the pick to checkout.
        Activity coupons = app.tap("voucherLL");
        assertEquals(CouponListActivity.class, coupons.getClass());
        assertFalse(app.visibleTexts().contains("兑换"));
        app.tap("满150减20");
        assertEquals(coupons, app.current());
        app.tap("满50减10");
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        app.settle();
        assertEquals(pay, app.current());
        shows("- ¥10.0", "89.00");

        // Alipay makes an order, and the Alipay SDK answers unpaid.
        app.tap("alipayRl");
        app.tap("payLL");
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server.orderIds().size());
        assertEquals(pay, app.current());

        // Leaving asks first; "继续支付" stays, "放弃" leaves.
        pay.onBackPressed();
        app.settle();
        shows("确定放弃本次支付吗？");
        app.tap("继续支付");
        assertEquals(pay, app.current());
        pay.onBackPressed();
        app.settle();
        app.tap("放弃");
        assertEquals(CourseDetailActivity.class, app.current().getClass());
        shows("立即购买");
    }
}
