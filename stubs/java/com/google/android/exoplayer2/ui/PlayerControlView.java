// Stand-in for ExoPlayer 2's PlayerControlView (no registry serves ExoPlayer 2): its visibility listener.
package com.google.android.exoplayer2.ui;

/**
 * Unlike ExoPlayer's, this is not a view.
 */
public final class PlayerControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private PlayerControlView() {
    }
}
