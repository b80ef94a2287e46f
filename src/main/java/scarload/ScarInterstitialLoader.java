/*
 * Builds a ScarLoader from the ad info, the request and the interstitial handler, so
 * ScarLoader.load reports to that handler.
 */
package scarload;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarbase.ScarConfig;
import scarcache.ScarAdapterInfo;
import scarmodel.ScarRequest;

/** Loads one interstitial ad. */
public final class ScarInterstitialLoader extends ScarLoader {
    public ScarInterstitialLoader(Context context, ScarAdapterInfo adInfo, ScarRequest request, ScarConfig config, ScarInterstitialAdHandler adHandler) {
        super(adInfo, request, adHandler);
    }
}
