// Stand-in for ExoPlayer 2's DefaultTrackSelector (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    /**
     * The factory is ignored; nothing is selected.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
