/*
 * Stand-in for ExoPlayer 2.x's ExtractorMediaSource (see SimpleExoPlayer): one window with the
 * factory's tag. Nothing is extracted. The duration is a size-based estimate, as the library's
 * constant-bitrate seeker makes it: the media's length at NOMINAL_BITRATE (128 kbit/s, so 16 bytes a
 * millisecond). The length is that of a local file (a path or file: URI), or the Content-Length an
 * http(s) server answers to a HEAD request (load runs off the main thread); a missing file or a
 * failed or length-less answer leaves the duration unknown (C.TIME_UNSET).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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
        long bytes = 0;
        if ((scheme == null || "file".equals(scheme)) && uri.getPath() != null) {
            bytes = new File(uri.getPath()).length();
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            bytes = remoteLength();
        }
        if (bytes > 0) {
            durationUs = bytes * 8 * 1_000_000 / NOMINAL_BITRATE;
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

    private long remoteLength() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestMethod("HEAD");
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK ? connection.getContentLengthLong() : 0;
        } catch (IOException e) {
            return 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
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
