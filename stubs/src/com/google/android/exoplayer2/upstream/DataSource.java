// Stand-in for ExoPlayer 2.x's DataSource (see SimpleExoPlayer): the stand-in player reads no media data.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
