// Stand-in for ExoPlayer 2.x's C (see SimpleExoPlayer): the "time unknown" value.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
