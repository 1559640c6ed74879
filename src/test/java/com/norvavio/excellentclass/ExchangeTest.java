/*
 * Drives the app through one AppDriver to check exchange-code redemption. Opening the exchange
 * entry while logged out routes to login first. After signing in, the test redeems codes through
 * the form and checks the error, success and record texts. The helpers shows and redeem both act
 * on whatever screen the shared driver field currently holds.
 */
package com.norvavio.excellentclass;

import android.widget.EditText;

import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.pay.DemoLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Redeeming exchange codes (with the codes the stand-in refuses) and the exchange records.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeTest {

    private final AppDriver app = new AppDriver();

    /**
     * The failure message is the whole visible text list, so a mismatch prints what was on screen.
     */
    private void shows(String... texts) {
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(Arrays.asList(texts)));
    }

    /**
     * Fills the code field on the current screen and then taps redeem, so the exchange screen must
     * be in front.
     */
    private void redeem(String code) {
        ((EditText) app.find(app.screen(), "et_exchange_num")).setText(code);
        app.tap("立即兑换");
    }

    @Test
    public void codesAreRedeemedOnceAndListed() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        assertEquals(LoginActivity.class, app.tap("兑换码").getClass());
        DemoLogin.fromLoginScreen(app, "chen", "chen123");
        // The coupon list (none for this user) leads to redeeming too.
        app.tap("优惠券");
        shows("暂无优惠券");
        assertEquals(MyExchangeActivity.class, app.tap("兑换").getClass());
        app.tap("兑换记录");
        shows("暂无兑换记录");
        app.current().onBackPressed();
        app.settle();

        app.tap("立即兑换");
        // An empty field is refused before any code is checked.
        shows("请输入兑换码");
        redeem("USED0001");
        shows("该兑换码已被使用");
        redeem("NOSUCHCODE");
        shows("兑换码无效");
        redeem("VIPYEAR2024");
        shows("兑换成功");
        app.tap("知道了");
        // Dismissing the success dialog also clears the earlier invalid-code message.
        assertFalse(app.visibleTexts().contains("兑换码无效"));
        redeem("VIPYEAR2024");
        shows("该兑换码已被使用");
        app.tap("兑换记录");
        // The record's time line shows today's date in the yyyy年MM月dd日 pattern, so the expected
        // text is built the same way here.
        shows("畅学卡年卡", "兑换时间：" + new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date()));
    }
}
