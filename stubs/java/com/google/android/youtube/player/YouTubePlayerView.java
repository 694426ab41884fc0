// Stand-in for the YouTube player API's YouTubePlayerView (no registry serves it): initialize succeeds, restored as its activity is; the player records the video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void loadVideo(String id) {
            // The id is only recorded; nothing loads or plays.
            videoId = id;
        }

        @Override
        public void cueVideo(String id) {
            videoId = id;
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored, and initialization always succeeds, whereas the API can
        // report failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player,
                        getContext() instanceof YouTubeBaseActivity && ((YouTubeBaseActivity) getContext()).restored);
            }
        });
    }

    public String getVideoId() {
        return videoId;
    }
}
