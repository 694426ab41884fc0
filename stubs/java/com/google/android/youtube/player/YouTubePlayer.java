// Stand-in for the YouTube player API's YouTubePlayer (no registry serves it).
package com.google.android.youtube.player;

/**
 * This has only a few of the API's methods; play, pause and seek are absent.
 */
public interface YouTubePlayer {
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId);

    void cueVideo(String videoId);
}
