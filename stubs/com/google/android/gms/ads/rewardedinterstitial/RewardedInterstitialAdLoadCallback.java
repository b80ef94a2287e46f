package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' load callback of a rewarded interstitial ad. */
public abstract class RewardedInterstitialAdLoadCallback {
    /**
     * Both methods are abstract in this stub, so a subclass must override both; in Google Mobile
     * Ads they have empty bodies and may be left out.
     */
    public abstract void onAdLoaded(RewardedInterstitialAd ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
