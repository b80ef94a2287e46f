/*
 * Runs when the loading dialog finishes. It starts the prepared intent from StepA, applies the
 * fade, then asks StepA's ad manager for the interstitial; StepA itself is not finished here.
 */
package screens;

import android.content.Intent;

import app.ads2.LoadingDialog;

import com.drarezo.talbi_sali.Activities.StepA;
import com.drarezo.talbi_sali.R;

public final class StepAStartCallback implements LoadingDialog.Callback {
    public final StepA activity;
    public final Intent intent;

    public StepAStartCallback(StepA activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onFinished() {
        // Runs when the loading dialog ends: the prepared start, its transition, then the ad.
        StepAAnimationListener.safedkStartActivity(activity, intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.adManager.showInterstitialIfNotFirstLaunch();
    }
}
