package scarload;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarbase.ScarConfig;
import scarcache.ScarAdapterInfo;
import scarmodel.ScarRequest;

/**
 * Loads one rewarded ad. The ad itself comes from the Google Mobile Ads SDK, which is not part of
 * this build, so only a request without stored info gets an answer: the handler's error.
 */
public final class ScarRewardedLoader {
    public final Context context;
    public final ScarAdapterInfo adInfo;
    public final ScarRequest request;
    public final ScarConfig config;
    public final ScarRewardedAdHandler adHandler;

    public ScarRewardedLoader(Context context, ScarAdapterInfo adInfo, ScarRequest request, ScarConfig config, ScarRewardedAdHandler adHandler) {
        this.context = context;
        this.adInfo = adInfo;
        this.request = request;
        this.config = config;
        this.adHandler = adHandler;
    }

    public final void load() {
        if (adInfo == null) {
            adHandler.handleError("Missing ad info for ad unit " + request.adUnitId);
        }
    }
}
