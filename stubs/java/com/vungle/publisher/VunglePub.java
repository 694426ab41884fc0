// Stand-in for the Vungle SDK's VunglePub (no registry serves it): an ad is playable once initialised with an id.
package com.vungle.publisher;

import android.content.Context;
import android.text.TextUtils;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private boolean inited;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        inited = !TextUtils.isEmpty(appId);
    }

    public boolean isAdPlayable() {
        return inited;
    }

    /**
     * Shows nothing, where the SDK plays a video ad.
     */
    public void playAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
