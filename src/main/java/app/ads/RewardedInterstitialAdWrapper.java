package app.ads;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/** The rewarded interstitial ad that a successful load hands to the callback. */
public final class RewardedInterstitialAdWrapper extends RewardedInterstitialAd {
}
