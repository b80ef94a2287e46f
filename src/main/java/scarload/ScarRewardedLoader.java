/*
 * Builds a ScarLoader from the ad info, the request and the rewarded handler, so ScarLoader.load
 * reports to that handler.
 */
package scarload;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarbase.ScarConfig;
import scarcache.ScarAdapterInfo;
import scarmodel.ScarRequest;

/** Loads one rewarded ad. */
public final class ScarRewardedLoader extends ScarLoader {
    public ScarRewardedLoader(Context context, ScarAdapterInfo adInfo, ScarRequest request, ScarConfig config, ScarRewardedAdHandler adHandler) {
        super(adInfo, request, adHandler);
    }
}
