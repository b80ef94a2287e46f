/*
 * Runs when the loading dialog finishes. It leaves DataActivity for the given intent with a fade,
 * asks for the interstitial, then finishes the activity.
 */
package screens;

import android.content.Intent;

import app.ads2.LoadingDialog;

import com.drarezo.talbi_sali.Activities.DataActivity;
import com.drarezo.talbi_sali.R;

public final class ExitActivityCallback implements LoadingDialog.Callback {
    public final DataActivity activity;
    public final Intent intent;

    public ExitActivityCallback(DataActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onFinished() {
        // The same leave as DataActivity's branch without an ad, with the interstitial shown.
        DataActivity.startActivitySafely(activity, intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.adHelper.showInterstitialIfNotFirstLaunch();
        // Finishing comes last, so the activity is still alive while the start and the ad call use
        // it.
        activity.finish();
    }
}
