package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for what the Unity Ads handlers of ad events share: the report of an error. */
public interface ScarAdHandler {
    void handleError(String message);
}
