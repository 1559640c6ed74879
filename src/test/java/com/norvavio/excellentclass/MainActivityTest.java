/*
 * Checks how the main screen's pager picks its page: through the bottom bar, a select-tab
 * broadcast and an activity result. shown reads the fragment the adapter reports as current.
 * select broadcasts a position and then settles the driver so delivery runs before the next check.
 * Both helpers use the activity and driver fields set at the start of the test.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.course.fragment.TanZhiGroupFragment;
import com.norvavio.excellentclass.ui.freezone.FreeZoneFragment;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseFragment;
import com.norvavio.excellentclass.ui.usercenter.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main tab shell.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppDriver app;
    private MainActivity main;

    /**
     * Reads the adapter's current fragment, so the check reports the page actually shown rather
     * than an index.
     */
    private Class<?> shown() {
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((MainActivity.NavigationViewPagerAdapter) pager.getAdapter()).getCurrentFragment().getClass();
    }

    private void select(String action, String key, int position) {
        // settle lets the broadcast reach the activity before the caller checks the page.
        main.sendBroadcast(new Intent(action).putExtra(key, position));
        app.settle();
    }

    @Test
    public void tabsSwitchByTapBroadcastAndResult() {
        app = new AppDriver();
        main = (MainActivity) app.launchAsReturningUser();
        app.tap("iv_close");
        assertEquals(CourseFragment.class, shown());
        assertTrue(app.visibleTexts().containsAll(java.util.Arrays.asList("我的课程", "社区", "免费专区", "我的")));

        app.tap("我的课程");
        assertEquals(PurchasedCourseFragment.class, shown());
        // Only the bar changes the page: a sideways swipe leaves it where the bar shows it.
        app.swipe("view_pager", -600, 0);
        app.drawFrames();
        assertEquals(PurchasedCourseFragment.class, shown());
        app.tap("社区");
        assertEquals(TanZhiGroupFragment.class, shown());
        app.tap("我的");
        assertEquals(UserCenterFragment.class, shown());
        app.tap("免费专区");
        assertEquals(FreeZoneFragment.class, shown());

        // Position 1 under the postion key selects the my-courses page.
        select("wps_select_main_tab", "postion", 1);
        assertEquals(PurchasedCourseFragment.class, shown());
        // An out-of-range position, 9, lands on the course home.
        select("wps_select_main_tab", "postion", 9);
        assertEquals(CourseFragment.class, shown());
        // Position 4 under postion, followed by 2 under the differently spelled key position,
        // together leave the course home shown.
        select("wps_select_main_tab", "postion", 4);
        select("wps_select_main_tab", "position", 2);
        assertEquals(CourseFragment.class, shown());

        // Request code 100 with RESULT_OK and position 3 moves to the free zone page.
        main.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("position", 3));
        assertEquals(FreeZoneFragment.class, shown());
        // A cancelled result, or a different request code such as 101, leaves the page unchanged.
        main.onActivityResult(100, Activity.RESULT_CANCELED, new Intent().putExtra("position", 1));
        main.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("position", 1));
        assertEquals(FreeZoneFragment.class, shown());
    }
}
