// Stand-in for Google Mobile Ads' RewardedVideoAdListener (no registry serves it).
package com.google.android.gms.ads.reward;

/**
 * Unlike the SDK's listener, this lacks onRewarded and the opened callbacks.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
