/*
 * Runnable that calls one rewarded loader's load; the outcome goes to that loader's handler, not
 * back through the task.
 */
package scar;

import scarload.ScarRewardedLoader;
import scarmodel.ScarRequest;

/** Runs the loader of one rewarded request on the executor. */
public final class ScarRewardedLoadTask implements Runnable {
    public final ScarRewardedLoader loader;

    public ScarRewardedLoadTask(ScarAdapter adapter, ScarRewardedLoader loader, ScarRequest request) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.load();
    }
}
