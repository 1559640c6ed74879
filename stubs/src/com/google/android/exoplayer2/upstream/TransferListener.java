// Stand-in for ExoPlayer 2.x's TransferListener (see SimpleExoPlayer): nothing is transferred.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
