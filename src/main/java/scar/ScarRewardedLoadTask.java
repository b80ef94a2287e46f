package scar;

import scarload.ScarRewardedLoader;
import scarmodel.ScarRequest;

/** Runs the loader of one rewarded request on the executor. */
public final class ScarRewardedLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final ScarRewardedLoader loader;
    public final ScarRequest request;

    public ScarRewardedLoadTask(ScarAdapter adapter, ScarRewardedLoader loader, ScarRequest request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        loader.load();
    }
}
