/*
 * One Robolectric test follows money through the wallet. A recharge order stays unpaid until
 * app.server.markPaid simulates the payment notice. A course is then bought from the balance with
 * a coupon, and the records and order detail must show both orders. The amounts follow Api's order
 * logic: paying the recharge adds its 128.00 price to the balance, and the 99.00 course less a
 * 10.00 coupon costs 89.00, which leaves 39.00.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.pay.DemoLogin;
import com.norvavio.excellentclass.pay.PayActivity;
import com.norvavio.excellentclass.pay.PaySuccessActivity;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet with the purchase success path: a recharge stays unpaid until the stand-in has it marked paid;
 * then the balance pays a course at checkout (its coupon applied), and the wallet, the trade
 * records and the order detail show both orders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    private final AppDriver app = new AppDriver();

    private void shows(String... texts) {
        // visibleTexts is read twice: once for the failure message, which lists every text, and
        // once for the check.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(Arrays.asList(texts)));
    }

    private void back() {
        app.current().onBackPressed();
        app.settle();
    }

    @Test
    public void paidRechargePaysACourseAndShowsInTheRecords() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        DemoLogin.fromUserCenter(app, "demo", "demo123");
        app.tap("我的钱包");
        shows("0.00", "6知米", "128知米", "128.00元", "立即充值");
        app.tap("立即充值");
        // Recharging before choosing an amount only shows a toast.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        app.tap("128知米");
        Activity pay = app.tap("立即充值");
        assertEquals(PayActivity.class, pay.getClass());
        shows("128知米", "售价：¥128.00", "128.00");
        // A recharge offers neither coins nor coupons.
        assertFalse(app.visibleTexts().toString(), app.visibleTexts().contains("优惠券"));
        // The coin-pay row is hidden for a recharge; Api's coin order also refuses anything but a
        // course.
        assertFalse(pay.findViewById(com.norvavio.excellentclass.R.id.zhimipayRl).isShown());
        app.tap("alipayRl");
        // The pay tap ends in a failure toast, but the order it created stays in Api's list,
        // unpaid.
        app.tap("payLL");
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        back();
        // 放弃 abandons the payment; the records stay empty because tradeRecord lists only paid
        // orders.
        app.tap("放弃");
        app.tap("交易记录");
        shows("暂无交易记录");
        back();
        back();

        // The payment provider's notice arrives.
        List<String> orders = app.server.orderIds();
        // The recharge is the first and only order; marking it paid adds its price to the balance,
        // so the wallet shows 128.00.
        app.server.markPaid(orders.get(0));
        app.tap("我的钱包");
        shows("128.00");
        back();
        app.tap("精品课");
        app.scrollTo("PPT 设计十讲");
        app.tap("PPT 设计十讲");
        app.tap("立即购买");
        // The checkout shows the coupon's 10.00 off and 89.00 to pay. Choosing zhimipayRl pays
        // from the balance, leaving 128.00 - 89.00 = 39.00.
        shows("- ¥10.00", "89.00");
        app.tap("zhimipayRl");
        assertEquals(PaySuccessActivity.class, app.tap("payLL").getClass());
        shows("PPT 设计十讲", "去学习");
        assertEquals(CourseDetailActivity.class, app.tap("去学习").getClass());
        assertFalse(app.visibleTexts().contains("立即购买"));
        back();
        back();

        app.tap("我的");
        app.tap("我的钱包");
        shows("39.00");
        app.tap("交易记录");
        // tradeRecord puts each later paid order in front, so the course shows above the recharge,
        // and the list ends with the no-more footer.
        shows("PPT 设计十讲", "知米支付", "¥89.00", "128知米", "支付宝", "¥128.00", "没有更多了");
        assertEquals(OrderDetailActivity.class, app.tap("PPT 设计十讲").getClass());
        // The course order is the last id, because orders keep insertion order and it was created
        // after the recharge.
        String order = app.server.orderIds().get(app.server.orderIds().size() - 1);
        shows("售价：¥99.00", "优惠", "¥89.00", order, "知米支付");
        // The copy button must put exactly the order id on the clipboard.
        app.tap("复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
