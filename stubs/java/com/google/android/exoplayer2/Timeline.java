// Stand-in for ExoPlayer 2's Timeline (no registry serves ExoPlayer 2).
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final class Window {
    }
}
