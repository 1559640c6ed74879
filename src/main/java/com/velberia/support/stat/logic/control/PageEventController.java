package com.velberia.support.stat.logic.control;

import android.os.SystemClock;

import com.velberia.support.stat.logic.event.EventPredefine;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns activity lifecycle calls into _page_view events: load_time runs from create to the first
 * resume, use_time adds up resumed periods, and the event goes out when the page stops, with the
 * page stopped before it as refer. Called on the main thread.
 */
public class PageEventController {

    private static final PageEventController sInstance = new PageEventController();

    private final Map<String, Page> mPages = new HashMap<>();

    private String mRefer = "";

    private PageEventController() {
    }

    public static PageEventController getInstance() {
        return sInstance;
    }

    public void onCreate(CharSequence title, String cls) {
        mPages.put(cls, new Page(title));
    }

    /**
     * A page started again after it stopped counts as a new view.
     */
    public void onStart(CharSequence title, String cls) {
        Page page = mPages.get(cls);
        if (page == null) {
            mPages.put(cls, new Page(title));
        } else {
            page.title = title;
        }
    }

    public void onResume(String cls) {
        Page page = mPages.get(cls);
        if (page == null) {
            return;
        }
        page.resumeTime = SystemClock.elapsedRealtime();
        if (page.loadTime < 0) {
            page.loadTime = page.resumeTime - page.createTime;
        }
    }

    public void onPause(String cls) {
        Page page = mPages.get(cls);
        if (page == null || page.resumeTime < 0) {
            return;
        }
        page.useTime += SystemClock.elapsedRealtime() - page.resumeTime;
        page.resumeTime = -1;
    }

    public void onStop(String cls) {
        Page page = mPages.remove(cls);
        if (page == null) {
            return;
        }
        String title = page.title == null ? "" : page.title.toString();
        StatController.getInstance().onEvent(EventPredefine.eventPageView(
                title, cls, mRefer, Math.max(page.loadTime, 0), page.useTime));
        mRefer = cls;
    }

    private static final class Page {
        CharSequence title;
        final long createTime = SystemClock.elapsedRealtime();
        long resumeTime = -1;
        long loadTime = -1;
        long useTime;

        Page(CharSequence title) {
            this.title = title;
        }
    }
}
