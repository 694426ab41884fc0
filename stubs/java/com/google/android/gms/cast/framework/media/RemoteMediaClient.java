// Stand-in for the Cast SDK's RemoteMediaClient (no registry serves it): load keeps the media and reports a status update.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    private final List<Listener> listeners = new ArrayList<>();
    private MediaInfo mediaInfo;

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Autoplay and position are ignored, and nothing plays; unlike the SDK, no PendingResult is
     * returned.
     */
    public void load(MediaInfo info, boolean autoplay, long playPosition) {
        mediaInfo = info;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener l : new ArrayList<>(listeners)) l.onStatusUpdated();
            }
        });
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
