// Stand-in for ExoPlayer 2's TrackSelection (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
