// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.upstream;

/**
 * This measures nothing, unlike ExoPlayer's, which estimates bandwidth from transfers.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
