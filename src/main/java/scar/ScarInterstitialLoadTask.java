package scar;

import scarload.ScarInterstitialLoader;
import scarmodel.ScarRequest;

/** Runs the loader of one interstitial request on the executor. */
public final class ScarInterstitialLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final ScarInterstitialLoader loader;
    public final ScarRequest request;

    public ScarInterstitialLoadTask(ScarAdapter adapter, ScarInterstitialLoader loader, ScarRequest request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        loader.load();
    }
}
