/*
 * Base for adapters that load interstitial and rewarded ads and report to the handlers passed in.
 * The config is fixed at construction.
 */
package scarbase;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarcache.ScarStorageLoader;
import scarmodel.ScarRequest;

/** An adapter that loads interstitial and rewarded ads with its configuration. */
public abstract class ScarBaseAdapter {
    public final ScarConfig config;
    /**
     * The constructor does not set this field, so it stays null until it is assigned.
     */
    public ScarStorageLoader loader;

    public ScarBaseAdapter(ScarConfig config) {
        this.config = config;
    }

    public abstract void loadInterstitialAd(Context context, ScarRequest request, ScarInterstitialAdHandler adHandler);

    public abstract void loadRewardedAd(Context context, ScarRequest request, ScarRewardedAdHandler adHandler);
}
