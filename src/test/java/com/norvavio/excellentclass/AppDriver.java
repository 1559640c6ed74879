package com.norvavio.excellentclass;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.media.MediaBrowserServiceCompat;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioService;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android does under Robolectric: the manifest's Application, its launcher
 * activity, then each activity that one starts. Network answers come from the API stand-in.
 */
public class AppDriver {

    public final ApiStandIn server = ApiStandIn.start();

    public AppDriver() {
        // Each test starts as a fresh install would: the shipped server data and this test's own
        // database (the database singleton outlives the application of an earlier test).
        server.reset();
        DBManage.getInstance().quit();
        DBManage.getInstance().open();
        Application app = RuntimeEnvironment.getApplication();
        // A device on Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Binding to the app's own bound services reaches them as on a device.
        bindable(app, AudioService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        bindable(app, DownloadServices.class, new Intent());
        // A device always has the sticky battery state, which the statistics SDK reads.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Every activity started so far, in order.
     */
    public final List<Class<?>> started = new ArrayList<>();

    private static void bindable(Application app, Class<? extends Service> type, Intent intent) {
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
    }

    /**
     * Starts the launcher activity and settles.
     */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return start(main);
    }

    /**
     * Starts the app as a returning user who agreed to the statement and went through the guide
     * and the interest tags; the splash advert is skipped, so this ends on the main screen.
     */
    public Activity launchAsReturningUser() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveBoolean(app, "wps_protocol_state", true);
        Utils.saveInteger(app, "GUIDE_V_1_3_1", 1);
        Utils.saveString(app, "USER_TAB_POST_tab_content", "1");
        launch();
        return tap("skip");
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            started.add(type);
            settle();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper and background work (network, timers) run for a while, then follows
     * every activity started meanwhile and drops the finished ones.
     */
    public Activity settle() {
        for (int round = 0; round < 20; round++) {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sleep(20);
            }
            drawFrame();
            Intent next = null;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Intent launched = shadowOf(c.get()).getNextStartedActivity();
                if (launched != null && launched.getComponent() != null && next == null) {
                    next = launched;
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    stack.remove(c);
                }
            }
            if (next != null) {
                return start(next);
            }
            if (round >= 2) {
                break;
            }
        }
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The root of what is on top: the latest showing dialog, else the current activity.
     */
    public View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /**
     * Clicks the shown view whose text or id name is the given one, then settles.
     */
    public Activity tap(String what) {
        View view = find(screen(), what);
        if (view == null) {
            // Below the fold: scroll it into view as a user would.
            view = find(screen(), what, false);
            if (view != null) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                settle();
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + what + " on " + visibleTexts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    public View find(View root, String what) {
        return find(root, what, true);
    }

    private View find(View root, String what, boolean onScreenOnly) {
        if (onScreenOnly ? !onScreen(root) : !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && what.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root.getId() > 0) {
            try {
                if (what.equals(root.getResources().getResourceEntryName(root.getId()))) {
                    return root;
                }
            } catch (RuntimeException ignored) {
                // an id with no resource name
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what, onScreenOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(screen(), texts);
        return texts;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void collect(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws what is on top, as the screen does each frame (scrolls and animations advance while
     * drawn).
     */
    private Bitmap drawFrame() {
        if (current() == null) {
            return null;
        }
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws what is on top into a PNG file.
     */
    public void screenshot(File file) throws Exception {
        Bitmap bitmap = drawFrame();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
