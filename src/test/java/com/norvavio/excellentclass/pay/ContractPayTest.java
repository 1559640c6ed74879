package com.norvavio.excellentclass.pay;

import android.app.Activity;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home column's WeChat-contract item opens contract pay; the contract counts as paid only
 * once the stand-in has it marked paid, and then the purchase success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractPayTest {

    private static final String ITEM = "职场沟通 30 讲 · 签约购";

    private final AppDriver app = new AppDriver();

    private void shows(String... texts) {
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(Arrays.asList(texts)));
    }

    @Test
    public void contractIsCheckedOnReturnAndPaidOnlyWhenMarked() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        // Logged out, the contract request is refused and the page closes.
        app.scrollTo(ITEM);
        assertEquals(MainActivity.class, app.tap(ITEM).getClass());
        assertEquals("获取订单信息失败，请重试", ShadowToast.getTextOfLatestToast());

        DemoLogin.fromUserCenter(app, "demo", "demo123");
        app.tap("精品课");
        app.scrollTo(ITEM);
        assertEquals(PayContrantActivity.class, app.tap(ITEM).getClass());
        shows("职场沟通 30 讲", "售价：¥129.00", "付款金额：¥129.00");
        // It goes straight on to pay, and WeChat is not installed.
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server.orderIds().size());
        // Back in the app the contract is checked: not signed.
        app.leaveAndReturn();
        assertEquals("签约失败", ShadowToast.getTextOfLatestToast());
        assertEquals(PayContrantActivity.class, app.current().getClass());

        app.server.markPaid(app.server.orderIds().get(0));
        app.tap("立即支付");
        assertEquals(PaySuccessActivity.class, app.leaveAndReturn().getClass());
        shows("职场沟通 30 讲", "关注“ExampleCourse学院”公众号即可进行学习", "去学习", "送你一张代金券，下次购课可用");
        assertEquals(InnerWebViewActivity.class, app.tap("送你一张代金券，下次购课可用").getClass());
        shows("我的代金券");
        app.current().onBackPressed();
        app.settle();
        assertEquals(CourseDetailActivity.class, app.tap("去学习").getClass());
        shows("职场沟通 30 讲");
        assertFalse(app.visibleTexts().contains("立即购买"));
    }

    @Test
    public void leavingBeforeTheContractCheckCancelsIt() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        DemoLogin.fromUserCenter(app, "demo", "demo123");
        app.tap("精品课");
        app.scrollTo(ITEM);
        Activity pay = app.tap(ITEM);
        app.server.markPaid(app.server.orderIds().get(0));
        // Back from WeChat, the user closes the page before the check that waits 2 s.
        ReflectionHelpers.callInstanceMethod(pay, "onResume");
        app.back();
        assertFalse(app.started.contains(PaySuccessActivity.class));
    }
}
