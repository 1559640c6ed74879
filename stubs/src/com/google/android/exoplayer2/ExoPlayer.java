// Stand-in for ExoPlayer 2.x's ExoPlayer (see SimpleExoPlayer for what the stand-in player does).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    void release();
}
