/*
 * Forwards load results to a RewardedInterstitialAdLoadCallback: a load passes the wrapped ad, a
 * failure passes the error converted by zzb, and a null callback drops both.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadListener extends AdLoadListenerBase
{
    public final RewardedInterstitialAdLoadCallback callback;
    public final RewardedInterstitialAdWrapper ad;

    public RewardedInterstitialLoadListener(RewardedInterstitialAdLoadCallback callback, RewardedInterstitialAdWrapper ad)
    {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onAdFailedToLoad(zze error)
    {
        if (callback != null)
            callback.onAdFailedToLoad(error.zzb());
    }

    /**
     * This int overload ignores the code, so only the zze overload reaches the callback.
     */
    @Override
    public final void onAdFailedToLoad(int error){}

    @Override
    public final void onAdLoaded()
    {
        if (callback != null && ad != null)
            callback.onAdLoaded(ad);
    }
}
