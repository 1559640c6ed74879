package com.norvavio.excellentclass;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.app.Dialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v7.widget.RecyclerView;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.login.WpsLoginActitvity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioService;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStandIn;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
        // View models are made for this test's application, not an earlier one's.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Likewise a fresh connection to the audio service, not the one bound in an earlier test.
        ReflectionHelpers.setStaticField(MediaSessionConnection.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        // A device on Wi-Fi.
        online(true);
        // The system's media session service, which Robolectric lacks, for the audio service's session.
        MediaSessionSystem.install();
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
    /**
     * Intents for other apps (no component: browser, store, ...), in order.
     */
    public final List<Intent> outside = new ArrayList<>();

    private static void bindable(Application app, Class<? extends Service> type, Intent intent) {
        // Keyed by the intent the app binds with (its component set): one service per component.
        intent.setComponent(new ComponentName(app, type));
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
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
        Utils.saveString(app, "USER_TAB_POST_tab_content_th", "1");
        launch();
        // the advert shows only if its image arrived in time
        return find(screen(), "skip") != null ? tap("skip") : pastSplash();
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
     * Lets the main looper and background work (network, timers) run until no request is in
     * flight, then follows every activity started meanwhile and drops the finished ones.
     */
    public Activity settle() {
        for (int round = 0; round < 20; round++) {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sleep(20);
            }
            drawFrame();
            // Every activity started meanwhile, in the order started (the record is shared by
            // all activities and hands out the latest first).
            List<Intent> next = new ArrayList<>();
            for (Intent launched; (launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                next.add(0, launched);
            }
            for (Intent launched : new ArrayList<>(next)) {
                if (launched.getComponent() == null) {
                    next.remove(launched);
                    outside.add(launched);
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    stack.remove(c);
                }
            }
            if (!next.isEmpty()) {
                for (Intent launched : next) {
                    start(launched);
                }
                return current();
            }
            Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
            if (round >= 2 && http.runningCallsCount() + http.queuedCallsCount() == 0) {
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
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog under a closed one is on top too; one of an activity below is not.
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == current())) {
                return dialog.getWindow().getDecorView();
            }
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
            // Further down a list whose rows are made as they scroll into view.
            scrollTo(what);
            view = find(screen(), what);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + what + " on " + visibleTexts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // A row of a list: the list handles the tap as an item click.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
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

    /**
     * Scrolls the first shown list to its end, as a user's swipes up do (a list that loads more at
     * its end does so), then settles.
     */
    public Activity scrollDown() {
        RecyclerView list = firstList(screen());
        if (list == null) {
            throw new IllegalArgumentException("no list on " + visibleTexts());
        }
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return settle();
    }

    /**
     * Clicks the view named by its text or id name inside the list row that shows the text row,
     * then settles.
     */
    public Activity tapIn(String row, String what) {
        View view = find(screen(), row);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        View target = view == null ? null : find(view, what);
        if (target == null) {
            throw new IllegalArgumentException("nothing to tap: " + what + " in " + row + " on " + visibleTexts());
        }
        while (!target.isClickable() && target != view) {
            target = (View) target.getParent();
        }
        target.performClick();
        return settle();
    }

    /**
     * Takes the device off the network, or back onto Wi-Fi.
     */
    public void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
    }

    /**
     * The user leaves the app (for instance to pay in another app) and comes back: the current
     * activity is paused and stopped, then restarted and resumed.
     */
    public Activity leaveAndReturn() {
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        return settle();
    }

    /**
     * Swipes the shown list (the first RecyclerView on screen) up, half a screen at a time, until
     * a view with the given text or id name is on screen or the list ends.
     */
    public Activity scrollTo(String what) {
        RecyclerView list = firstList(screen());
        while (list != null && find(screen(), what) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            settle();
        }
        return current();
    }

    private RecyclerView firstList(View root) {
        if (!onScreen(root)) {
            return null;
        }
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signs in through the app's own login screens: opens LoginActivity from the current activity
     * (unless it or the account page is on top), ticks the consent box, taps the account login,
     * then plays the account page's part, which a WebView under Robolectric cannot load: submits
     * the stand-in's sign-in form and hands the activity's WebViewClient its redirect, with the
     * cookie it set (stored for the redirect's host, which the cookie's domain covers: Robolectric's
     * cookie store knows no domains). The rest is the app's own code. A refused submit leaves the
     * app on the account page, where a later call submits again.
     */
    public Activity login(String account, String password) {
        if (!(current() instanceof WpsLoginActitvity)) {
            if (!(current() instanceof LoginActivity)) {
                Activity from = current();
                from.startActivity(new Intent(from, LoginActivity.class));
                settle();
            }
            if (!((CheckBox) find(screen(), "state_check_box")).isChecked()) {
                tap("state_check_box");
            }
            tap("wpsLoginBt");
        }
        WebView web = current().findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build();
        HttpUrl form = HttpUrl.get(page.substring(0, page.indexOf('#')));
        FormBody body = new FormBody.Builder().add("cb", form.queryParameter("cb"))
                .add("account", account).add("password", password).build();
        try (Response answer = client.newCall(new Request.Builder()
                .url(form.newBuilder().query(null).build()).post(body).build()).execute()) {
            String location = answer.header("Location");
            if (location != null) {
                // in the canonical form a WebView hands over (an empty path becomes "/")
                String redirect = HttpUrl.get(location).toString();
                CookieManager.getInstance().setCookie(redirect, answer.header("Set-Cookie"));
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * Signs in as the stand-in's demo user (see {@link #login(String, String)}).
     */
    public Activity login() {
        return login("demo", "demo123");
    }

    /**
     * Drags a finger from the middle of the shown view with the given text or id name by dx, dy
     * pixels (a positive dy pulls down, a negative dx turns to the next page), then settles.
     */
    public Activity swipe(String what, float dx, float dy) {
        View view = find(screen(), what);
        if (view == null) {
            throw new IllegalArgumentException("nothing to swipe: " + what + " on " + visibleTexts());
        }
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 170, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return settle();
    }

    /**
     * Stays on the splash until its advert ends by itself (or none came), then settles.
     */
    public Activity pastSplash() {
        for (int i = 0; i < 10 && current() instanceof StartActivity; i++) {
            settle();
        }
        return current();
    }

    /**
     * Presses back on the current activity. When that finishes it, the activity beneath comes to the
     * front again as on a device: it goes through the pause and stop it skipped when it was covered,
     * then restarts, so its onResume runs again.
     */
    public Activity back() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.get().onBackPressed();
        settle();
        if (!stack.contains(top) && !stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop().restart().resume();
            settle();
        }
        return current();
    }

    /**
     * Taps what a list shows further up or down: scrolls the lists on screen to their top, then down,
     * until it shows, then taps it.
     */
    public Activity scrollAndTap(String what) {
        for (int i = -1; i < 20 && find(screen(), what) == null; i++) {
            scrollLists(screen(), i < 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tap(what);
    }

    private void scrollLists(View view, boolean toTop) {
        if (view instanceof android.support.v7.widget.RecyclerView && onScreen(view)) {
            if (toTop) {
                ((android.support.v7.widget.RecyclerView) view).scrollToPosition(0);
            } else {
                view.scrollBy(0, view.getHeight() / 2);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i), toTop);
            }
        }
    }

    /**
     * Draws what is on top frame after frame for a second, as a display does: animations that move
     * on when drawn (a ViewPager turning to a tab's page) get to their end. Robolectric draws nothing
     * by itself.
     */
    public void drawFrames() {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
