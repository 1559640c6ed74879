/*
 * Stand-in for ExoPlayer 2.x's ExtractorMediaSource (see SimpleExoPlayer): one window with the
 * factory's tag. Nothing is read or extracted. The duration is a size-based estimate: a local file
 * (a path or file: URI) plays for its length at NOMINAL_BITRATE (128 kbit/s, so 16 bytes a
 * millisecond); any other URI (http, missing file) has an unknown duration (C.TIME_UNSET).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;

public final class ExtractorMediaSource implements MediaSource {
    private static final long NOMINAL_BITRATE = 128_000;

    private final Uri uri;
    private final Object tag;

    private ExtractorMediaSource(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public Timeline load() {
        long durationUs = C.TIME_UNSET;
        String scheme = uri.getScheme();
        if ((scheme == null || "file".equals(scheme)) && uri.getPath() != null) {
            long bytes = new File(uri.getPath()).length();
            if (bytes > 0) {
                durationUs = bytes * 8 * 1_000_000 / NOMINAL_BITRATE;
            }
        }
        final long windowDurationUs = durationUs;
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Window getWindow(int windowIndex, Window window, boolean setTag) {
                if (windowIndex != 0) {
                    throw new IndexOutOfBoundsException("window " + windowIndex);
                }
                window.tag = setTag ? tag : null;
                window.durationUs = windowDurationUs;
                return window;
            }
        };
    }

    public static final class Factory {
        private Object tag;

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, tag);
        }
    }
}
