// Stand-in for ExoPlayer 2.x's DefaultLoadControl (see SimpleExoPlayer): the stand-in buffers nothing.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
