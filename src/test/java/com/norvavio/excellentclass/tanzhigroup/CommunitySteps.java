package com.norvavio.excellentclass.tanzhigroup;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.R;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the community screens beyond AppDriver's taps: typing, tapping a link inside a
 * text or a finger on a picture, picking a picture, using a pop-up menu.
 */
public final class CommunitySteps {

    private CommunitySteps() {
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
     * Scrolls the shown list row that shows this text fully onto the screen, and returns it.
     */
    public static View showRow(AppDriver app, String rowText) {
        app.scrollTo(rowText);
        View row = app.find(app.screen(), rowText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        app.settle();
        return row;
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
