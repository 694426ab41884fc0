// Stand-in for ExoPlayer 2's SimpleExoPlayer (no registry serves ExoPlayer 2): decodes nothing; its state and clock act like a player's.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    /**
     * Every prepared source reports this fixed length of 2,700,000 ms, while a real player reads
     * it from the media.
     */
    public static final long DURATION_MS = 45 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private long since;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        this.mediaSource = source;
        if (resetPosition) position = 0;
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setState(STATE_READY);
            }
        });
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        anchor();
        playWhenReady = play;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, DURATION_MS));
        since = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : new ArrayList<>(listeners)) l.onSeekProcessed();
            }
        });
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // windowIndex is ignored and getCurrentWindowIndex always gives 0, unlike ExoPlayer, which
        // moves between windows.
        seekTo(positionMs);
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Position comes from the uptime clock while playing and ready, with nothing decoded:
        // anchored at 10,000 ms, it reads 13,000 ms three seconds later.
        if (!playWhenReady || state != STATE_READY) return position;
        return Math.min(DURATION_MS, position + SystemClock.uptimeMillis() - since);
    }

    @Override
    public long getDuration() {
        return mediaSource == null ? C.TIME_UNSET : DURATION_MS;
    }

    @Override
    public void release() {
        anchor();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private void anchor() {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }

    private void setState(int newState) {
        anchor();
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int s = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(play, s);
            }
        });
    }
}
