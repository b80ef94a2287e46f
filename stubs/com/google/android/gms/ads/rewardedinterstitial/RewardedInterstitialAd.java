package com.google.android.gms.ads.rewardedinterstitial;

/** Stand-in for Google Mobile Ads' rewarded interstitial ad. */
public abstract class RewardedInterstitialAd {
}
