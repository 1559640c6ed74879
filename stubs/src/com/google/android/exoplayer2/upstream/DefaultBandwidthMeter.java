// Stand-in for ExoPlayer 2.x's DefaultBandwidthMeter (see SimpleExoPlayer): measures nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements TransferListener {
}
