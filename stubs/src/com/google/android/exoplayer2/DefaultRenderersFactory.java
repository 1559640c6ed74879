// Stand-in for ExoPlayer 2.x's DefaultRenderersFactory (see SimpleExoPlayer): the stand-in renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
