/*
 * Makes the running app pass for the Huawei build and then checks its code paths. It moves the
 * app's activities and launcher entry under the Huawei package name and changes the package name
 * the base context holds. runAsHuaweiBuild runs before AppDriver is created and before any launch,
 * and Utils.isHuaweiChannel then reports true. With HMS unavailable, the main screen still comes
 * up and the Huawei sign-in fails with a toast.
 */
package com.norvavio.excellentclass.huawei;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.NewStartActivity;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Huawei build (and its Huawei sign-in), told apart by its package name. HMS (a
 * stand-in) is never available: the main screen comes up without its update check and the Huawei
 * sign-in signs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiChannelTest {

    private static final String HUAWEI = "com.norvavio.excellentclass.huawei";

    /** Installs the app's activities under the Huawei build's package name and runs as that build. */
    private static void runAsHuaweiBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ShadowPackageManager shadowPm = shadowOf(pm);
        // A copy of the app's info with only its package name changed, shared by every moved
        // activity.
        ApplicationInfo huaweiApp = new ApplicationInfo(app.getApplicationInfo());
        huaweiApp.packageName = HUAWEI;
        PackageInfo build = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        // Each declared activity is registered again under the new package, so intents aimed there
        // still resolve.
        for (ActivityInfo activity : build.activities) {
            activity.packageName = HUAWEI;
            activity.applicationInfo = huaweiApp;
            shadowPm.addOrUpdateActivity(activity);
        }
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher filter for the start screen under the new package, so a launch by package
        // finds it.
        shadowPm.addIntentFilterForActivity(new ComponentName(HUAWEI, NewStartActivity.class.getName()), launcher);
        // Sets mPackageName inside the base context's private mPackageInfo by reflection; these
        // are private framework fields, so their names must match the Android version under test.
        ReflectionHelpers.setField(ReflectionHelpers.getField(app.getBaseContext(), "mPackageInfo"), "mPackageName", HUAWEI);
    }

    @Test
    public void mainScreenComesUpWithoutHmsAndHuaweiSignInFails() throws Exception {
        runAsHuaweiBuild();
        AppDriver app = new AppDriver();
        assertTrue(Utils.isHuaweiChannel());

        assertTrue(app.launchAsReturningUser() instanceof MainActivity);
        app.tap("iv_close");
        app.tap("我的");
        assertTrue(app.tap("点击登录") instanceof LoginActivity);
        // Ticks the consent box, without which the login screen refuses a sign-in.
        app.tap("state_check_box");

        assertTrue(app.tap("华为账号登录") instanceof LoginActivity);
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isLogin());
        // the attempt is over, so the screen may be left
        app.current().onBackPressed();
        assertTrue(app.settle() instanceof MainActivity);
    }
}
