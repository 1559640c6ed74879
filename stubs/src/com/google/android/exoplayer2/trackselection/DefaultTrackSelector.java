// Stand-in for ExoPlayer 2.x's DefaultTrackSelector (see SimpleExoPlayer): no tracks are selected.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
