/*
 * Walks the launch sequence: consent, the splash advert with its countdown skip, the swipe-through
 * guide and the main screen. It also covers the gender, work and interest-tag onboarding, whose
 * choices are uploaded once, the advert's own page, and the policy etag check that withdraws
 * consent. Tests set preferences through the shared ctx before creating the driver, so each launch
 * sees that state. They then check the driver's list of started activities and the tags the server
 * received. A repeat launch within a test keeps the same preferences, which is how repeat-visit
 * behaviour is checked.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Context;

import com.norvavio.excellentclass.course.activity.GenderSelectionActivity;
import com.norvavio.excellentclass.course.activity.GuideActivity;
import com.norvavio.excellentclass.course.activity.UserTabActivity;
import com.norvavio.excellentclass.course.activity.WorkSelectionActivity;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The splash advert, first-run guide and interest-tag onboarding, and the policy version check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The application context used for preference reads and writes, which the app also reads at
     * launch.
     */
    private final Context ctx = WpsApp.getApplication();

    @Test
    public void firstRunShowsTheAdvertThenTheGuideThenTheMainScreen() {
        AppDriver app = new AppDriver();
        app.launch();
        Activity splash = app.tap("agree_btn");
        assertTrue(splash instanceof StartActivity);
        // The skip button's label includes a countdown, so only its prefix is matched.
        assertTrue(app.visibleTexts().stream().anyMatch(t -> t.startsWith("跳过(")));

        app.tap("skip");
        assertTrue(app.current() instanceof GuideActivity);
        // The start button appears only on the last guide page, reached after two swipes to the
        // left.
        assertFalse(app.visibleTexts().contains("立即体验"));
        app.swipe("view_pager", -250, 0);
        app.swipe("view_pager", -250, 0);
        Activity main = app.tap("立即体验");

        assertTrue(main instanceof MainActivity);
        // Finishing the guide stores 1 under GUIDE_V_1_3_1, which the onboarding test presets to
        // skip the guide.
        assertEquals(1, Utils.getInteger(ctx, "GUIDE_V_1_3_1", 0));
    }

    @Test
    public void onboardingAsksForGenderWorkAndTagsOnceAndTheTagsAreUploaded() {
        // Presetting consent and the guide flag makes launch go from the splash straight to
        // onboarding.
        SharedPreferencesUtil.saveBoolean(ctx, "wps_protocol_state", true);
        Utils.saveInteger(ctx, "GUIDE_V_1_3_1", 1);
        AppDriver app = new AppDriver();
        app.launch();
        Activity gender = app.pastSplash();
        assertTrue(gender instanceof GenderSelectionActivity);

        app.tap("继续");
        // Continuing with no gender picked is refused with a toast.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        app.tap("女");
        assertTrue(app.tap("继续") instanceof WorkSelectionActivity);
        app.tap("继续");
        // The work step likewise refuses to continue until a job is picked.
        assertEquals("要选中一个职业 才能进行下一步操作", ShadowToast.getTextOfLatestToast());
        app.tap("学生");
        assertTrue(app.tap("继续") instanceof UserTabActivity);
        app.tap("英语");
        app.tap("心理");
        Activity main = app.tap("开始学习");

        assertTrue(main instanceof MainActivity);
        assertTrue(gender.isFinishing());
        // The three onboarding screens must all appear among indices 2 to 4 of the started list.
        assertTrue(app.started.toString(), app.started.subList(2, 5).containsAll(Arrays.asList(
                GenderSelectionActivity.class, WorkSelectionActivity.class, UserTabActivity.class)));
        // The upload joins all four choices with commas in pick order: gender, work, then the two
        // tags.
        assertTrue(app.server.reportedTags().containsValue("女,学生,英语,心理"));
        // After the upload, the stored pending tag string is empty, so the default "?" is not
        // returned.
        assertEquals("", Utils.getString(ctx, "USER_TAB_POST_tab_content", "?"));

        // Uploaded tags are not asked for again.
        app.launch();
        // Once the tags are uploaded, the next launch goes from the splash directly to the main
        // screen.
        assertTrue(app.pastSplash() instanceof MainActivity);
    }

    @Test
    public void theAdvertEndsByItselfAndATapOpensItsPageOverTheMainScreen() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.launch();
        assertTrue(app.pastSplash() instanceof MainActivity);

        app.launch();
        Activity page = app.tap("adImage");

        assertTrue(page instanceof InnerWebViewActivity);
        assertEquals("https://edu.example/h5/vip?from=splash", page.getIntent().getStringExtra("web_url"));
        // The main screen is started just before the advert page, so the page opens over it.
        assertEquals(MainActivity.class, app.started.get(app.started.size() - 2));
    }

    @Test
    public void aNewPolicyVersionRevokesConsent() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        // The returning-user launch stores the server's policy etag alongside the consent.
        assertEquals("policy-2024-01", SharedPreferencesUtil.getString(ctx, "wps_protocol_state_tag", ""));
        app.launch();
        app.pastSplash();
        assertTrue(SharedPreferencesUtil.getBoolean(ctx, "wps_protocol_state", false));

        app.server.setPolicyEtag("policy-2025-06");
        app.launch();
        app.pastSplash();

        // A changed etag clears consent and stores the new etag, so the following launch shows the
        // consent screen again.
        assertFalse(SharedPreferencesUtil.getBoolean(ctx, "wps_protocol_state", true));
        assertEquals("policy-2025-06", SharedPreferencesUtil.getString(ctx, "wps_protocol_state_tag", ""));
        assertTrue(app.launch() instanceof NewStartActivity);
    }
}
