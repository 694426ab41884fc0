// Stand-in for the StartApp SDK's StartAppAd (no registry serves it): ready once loaded, showAd() uses it up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        // Ready at once, unlike the SDK's network load.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        boolean shown = ready;
        ready = false;
        return shown;
    }
}
