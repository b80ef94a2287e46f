package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for the Unity Ads handler of a interstitial ad's events, an ad service not rebuilt here. */
public interface ScarInterstitialAdHandler extends ScarAdHandler {
}
