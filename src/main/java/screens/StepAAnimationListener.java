/*
 * When the zoom animation ends, moves from StepA to StepB. If an interstitial is ready, it creates
 * a LoadingDialog and gives it a StepAStartCallback carrying the StepB intent. Otherwise it starts
 * StepB at once with a fade.
 */
package screens;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;

import app.ads2.LoadingDialog;

import com.drarezo.talbi_sali.Activities.StepA;
import com.drarezo.talbi_sali.Activities.StepB;
import com.drarezo.talbi_sali.R;
import com.safedk.android.utils.Logger;

public final class StepAAnimationListener implements Animation.AnimationListener {
    public final StepA activity;

    public StepAAnimationListener(StepA activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(activity.getApplicationContext(), StepB.class);
        if (activity.adManager.isInterstitialReady()) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.callback = new StepAStartCallback(activity, intent);
        } else {
            safedkStartActivity(activity, intent);
            // Called right after startActivity so the fade replaces the default transition for
            // that start.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    // Starts the activity through SafeDK's logging wrapper; a null intent is ignored
    public static void safedkStartActivity(Context context, Intent intent) {
        // Logged before the null check, so the line is written even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
