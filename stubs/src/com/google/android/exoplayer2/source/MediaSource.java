/*
 * Stand-in for ExoPlayer 2.x's MediaSource (see SimpleExoPlayer). Its one method is the stand-in's
 * own: what the player learns when it prepares the source.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

public interface MediaSource {
    Timeline load();
}
