package com.norvavio.excellentclass.tanzhigroup;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the community screens beyond plain taps: signing in on the account web page,
 * typing, scrolling a list, tapping a link inside a text, picking a picture, using a pop-up menu.
 */
public final class CommunitySteps {

    private CommunitySteps() {
    }

    /**
     * For a second test in the same JVM: Android has one application per process, and the
     * view-model factory keeps the first application it was given, whose preferences (the login)
     * would then leak into this test's requests.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /**
     * From the login screen: ticks the agreement, opens the account page and submits its form.
     * The page's redirect then reaches the app's web client as it would in a WebView. False when
     * the page refused the account (the page stays).
     */
    public static boolean login(AppDriver app, String account, String password) throws Exception {
        app.tap("state_check_box");
        app.tap("wpsLoginBt");
        return submitAccountPage(app, account, password);
    }

    /**
     * Submits the account page's form that is on screen.
     */
    public static boolean submitAccountPage(AppDriver app, String account, String password) throws Exception {
        WebView web = app.current().findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        try (Response answer = new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder()
                .url(page.substring(0, page.indexOf('?')))
                .post(new FormBody.Builder().add("cb", Uri.parse(page).getQueryParameter("cb"))
                        .add("account", account).add("password", password).build()).build()).execute()) {
            String location = answer.header("Location");
            if (location == null) {
                return false;
            }
            CookieManager.getInstance().setCookie(location, answer.header("Set-Cookie"));
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location);
        }
        app.settle();
        return true;
    }

    /**
     * Types into the shown field with this id name, the cursor ending after the text.
     */
    public static void type(AppDriver app, String field, String text) {
        EditText edit = (EditText) app.find(app.screen(), field);
        edit.requestFocus();
        edit.setText(text);
        edit.setSelection(text.length());
        app.settle();
    }

    /**
     * The keyboard's send key in the shown field with this id name.
     */
    public static void send(AppDriver app, String field) {
        ((EditText) app.find(app.screen(), field)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.settle();
    }

    /**
     * Scrolls the shown lists until a view with this text or id name is on screen.
     */
    public static void scrollTo(AppDriver app, String what) {
        if (app.find(app.screen(), what) == null && !scroll(app, app.screen(), what)) {
            throw new IllegalArgumentException("not in any list: " + what);
        }
        app.settle();
    }

    private static boolean scroll(AppDriver app, View view, String what) {
        if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if (app.find(app.screen(), what) != null) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scroll(app, ((ViewGroup) view).getChildAt(i), what)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The view with this id name inside the shown list row that shows this text.
     */
    public static View inRow(AppDriver app, String rowText, String what) {
        View view = app.find(app.screen(), rowText);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return app.find(view, what);
    }

    /**
     * A finger's tap on the middle of a shown view, through the window as the screen delivers it.
     */
    public static void touch(AppDriver app, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = app.current().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    /**
     * Taps the link over this part of a shown text.
     */
    public static void tapLink(AppDriver app, String link) {
        TextView text = linkText(app.screen(), link);
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(link);
        ClickableSpan[] spans = spanned.getSpans(at, at + 1, ClickableSpan.class);
        if (spans.length == 0) {
            throw new IllegalArgumentException("no link on " + link);
        }
        spans[0].onClick(text);
        app.settle();
    }

    private static TextView linkText(View view, String link) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText() instanceof Spanned
                && ((TextView) view).getText().toString().contains(link)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = linkText(((ViewGroup) view).getChildAt(i), link);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers the picture picker the current screen opened with a new picture of the gallery (a
     * content uri of the media store), and returns the picture's bytes.
     */
    public static byte[] pickPicture(AppDriver app, int color, int width, int height) throws Exception {
        Activity screen = app.current();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_PICK.equals(asked.getAction())) {
            throw new IllegalStateException("no picker open: " + asked);
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentResolver resolver = screen.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + Integer.toHexString(color) + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(png.toByteArray());
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        app.settle();
        return png.toByteArray();
    }

    /**
     * Opens the screen's title-bar tool (the one added with addRightTools).
     */
    public static void tapTitleTool(AppDriver app) {
        ((ViewGroup) app.current().findViewById(R.id.common_title_bar_right_button)).getChildAt(0).performClick();
        app.settle();
    }

    /**
     * Taps the entry with this text in the pop-up menu last shown.
     */
    public static void tapInPopup(AppDriver app, String entry) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        app.find(popup.getContentView(), entry).performClick();
        app.settle();
    }

    /**
     * The text of the child at this index of the first shown view with this id name.
     */
    public static String textIn(AppDriver app, String box, int index) {
        View group = app.find(app.screen(), box);
        return ((TextView) ((ViewGroup) group).getChildAt(index)).getText().toString();
    }
}
