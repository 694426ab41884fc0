// Stand-in for the Unity Ads SDK (no registry serves it): ready once initialised with a game id, show() completes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener l) {
        listener = l;
        // Readiness rests only on a non-empty id, while the SDK waits for an ad to download.
        ready = !TextUtils.isEmpty(gameId);
        if (!ready) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onUnityAdsReady(PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (ready && listener != null) listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
