/*
 * Runnable that calls one interstitial loader's load. That load reports to the loader's own
 * handler, so the task returns no result.
 */
package scar;

import scarload.ScarInterstitialLoader;
import scarmodel.ScarRequest;

/** Runs the loader of one interstitial request on the executor. */
public final class ScarInterstitialLoadTask implements Runnable {
    public final ScarInterstitialLoader loader;

    public ScarInterstitialLoadTask(ScarAdapter adapter, ScarInterstitialLoader loader, ScarRequest request) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.load();
    }
}
