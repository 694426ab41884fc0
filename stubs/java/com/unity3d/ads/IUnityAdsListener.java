// Stand-in for the Unity Ads SDK's IUnityAdsListener (no registry serves it).
package com.unity3d.ads;

/**
 * Lacks the SDK's onUnityAdsStart and onUnityAdsError callbacks.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
