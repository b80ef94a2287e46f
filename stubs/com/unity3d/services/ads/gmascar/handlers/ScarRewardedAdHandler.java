package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for the Unity Ads handler of a rewarded ad's events, an ad service not rebuilt here. */
public interface ScarRewardedAdHandler extends ScarAdHandler {
}
