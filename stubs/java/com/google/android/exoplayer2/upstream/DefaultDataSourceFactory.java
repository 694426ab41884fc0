// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    /**
     * All arguments are ignored, and no data source can be created.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
    }
}
