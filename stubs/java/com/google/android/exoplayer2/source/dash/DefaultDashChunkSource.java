// Stand-in for ExoPlayer 2's DefaultDashChunkSource (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
    private DefaultDashChunkSource() {
    }

    public static final class Factory {
        /**
         * The data source factory is ignored here.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
