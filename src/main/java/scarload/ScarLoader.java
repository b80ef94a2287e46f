/*
 * Decides a load from the stored info alone and reports to the handler exactly once per load call.
 */
package scarload;

import com.unity3d.services.ads.gmascar.handlers.ScarAdHandler;

import scarcache.ScarAdapterInfo;
import scarmodel.ScarRequest;

/**
 * Loads one ad. The ad itself comes from the Google Mobile Ads SDK, which is not part of this
 * build, so the answer comes from the stored info: loaded when the unit has it, else an error.
 */
public class ScarLoader {
    public final ScarAdapterInfo adInfo;
    public final ScarRequest request;
    public final ScarAdHandler adHandler;

    public ScarLoader(ScarAdapterInfo adInfo, ScarRequest request, ScarAdHandler adHandler) {
        this.adInfo = adInfo;
        this.request = request;
        this.adHandler = adHandler;
    }

    public final void load() {
        // Null info means the unit was not found. For example, unit "unknown" yields "Missing ad
        // info for ad unit unknown", as the tests expect.
        if (adInfo == null) {
            adHandler.handleError("Missing ad info for ad unit " + request.adUnitId);
        } else {
            adHandler.onAdLoaded();
        }
    }
}
