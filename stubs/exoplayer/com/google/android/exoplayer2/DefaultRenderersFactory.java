// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer 2.10). The stand-in player
// decodes nothing, so this makes no renderers.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
