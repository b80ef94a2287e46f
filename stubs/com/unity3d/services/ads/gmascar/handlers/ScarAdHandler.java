package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for what the Unity Ads handlers of ad events share: the reports of a load. */
public interface ScarAdHandler {
    void onAdLoaded();

    void handleError(String message);
}
