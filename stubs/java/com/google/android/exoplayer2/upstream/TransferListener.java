// Stand-in for ExoPlayer 2's TransferListener (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
