// Stand-in for ExoPlayer 2.x's Timeline (see SimpleExoPlayer): the windows of the prepared media.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag) {
            throw new IndexOutOfBoundsException("empty timeline: " + windowIndex);
        }
    };

    public abstract int getWindowCount();

    /** Fills in window (its tag only if setTag) and returns it. */
    public abstract Window getWindow(int windowIndex, Window window, boolean setTag);

    public static final class Window {
        public Object tag;
        /** C.TIME_UNSET when unknown. */
        public long durationUs = C.TIME_UNSET;
    }
}
