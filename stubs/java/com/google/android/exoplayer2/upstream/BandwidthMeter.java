// Stand-in for ExoPlayer 2's BandwidthMeter (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
