// Stand-in for ExoPlayer 2's MediaSource (no registry serves ExoPlayer 2): a source only keeps its Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /**
     * This method exists only in this stub; ExoPlayer's MediaSource has no getUri.
     */
    Uri getUri();
}
