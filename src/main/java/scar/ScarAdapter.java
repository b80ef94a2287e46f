/*
 * Adapter that keeps its own AdapterStorage and wires a ScarStorageLoader to that same storage.
 * For each interstitial or rewarded request, it looks up the stored info for the ad unit and
 * builds a loader for that ad type. It then passes a load task holding this adapter, the loader
 * and the request to ScarExecutor.execute.
 */
package scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarbase.ScarBaseAdapter;
import scarbase.ScarConfig;
import scarcache.ScarAdapterInfo;
import scarcache.ScarStorageLoader;
import scarexec.ScarExecutor;
import scarload.ScarInterstitialLoader;
import scarload.ScarRewardedLoader;
import scarmodel.ScarRequest;
import scarstorage.AdapterStorage;

public final class ScarAdapter extends ScarBaseAdapter {

    public AdapterStorage adapterStorage;

    public ScarAdapter(ScarConfig config) {
        super(config);
        adapterStorage = new AdapterStorage();
        // Gets the storage created just above, so the loader and the load methods below work on
        // the same adapters entries.
        loader = new ScarStorageLoader(adapterStorage);
    }

    // === Interstitial ===
    @Override
    public final void loadInterstitialAd(Context context, ScarRequest request, ScarInterstitialAdHandler adHandler) {
        // Looked up on the calling thread, before the task is handed to the executor, so the
        // loader is built with whatever entry exists at call time.
        ScarAdapterInfo adInfo = adapterStorage.adapters.get(request.adUnitId);

        ScarInterstitialLoader interstitialLoader = new ScarInterstitialLoader(context, adInfo, request, config, adHandler);
        

        // execute loading
        ScarExecutor.execute(new ScarInterstitialLoadTask(this, interstitialLoader, request));
    }

    // === Rewarded ===
    @Override
    public final void loadRewardedAd(Context context, ScarRequest request, ScarRewardedAdHandler adHandler) {
        ScarAdapterInfo adInfo = adapterStorage.adapters.get(request.adUnitId);

        ScarRewardedLoader rewardedLoader = new ScarRewardedLoader(context, adInfo, request, config, adHandler);
        

        // execute loading
        ScarExecutor.execute(new ScarRewardedLoadTask(this, rewardedLoader, request));
    }
}
