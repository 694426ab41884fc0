// Stand-in for the Chartboost SDK (no registry serves it): an interstitial is cached once started and closes as soon as shown.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> cached = new HashSet<>();
    private static boolean started;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
    }

    public static void onCreate(Activity activity) {
    }

    public static void cacheInterstitial(String location) {
        if (started) cached.add(location);
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    /**
     * Shows nothing and only drops the cached location, unlike the SDK, which displays the ad.
     */
    public static void showInterstitial(String location) {
        cached.remove(location);
    }

    public static boolean onBackPressed() {
        return false;
    }
}
