/*
 * When the zoom animation ends, opens SplashActivity.suspendedUrl with an ACTION_VIEW intent. If
 * no activity can handle it, opens SplashActivity.gameSiteUrl instead. Both URLs are read from the
 * static fields at that moment.
 */
package screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;

import com.drarezo.talbi_sali.Activities.SplashActivity;
import com.drarezo.talbi_sali.Activities.StepB;
import com.safedk.android.utils.Logger;

public final class StepBStoreLinkListener implements Animation.AnimationListener {
    public final StepB activity;

    public StepBStoreLinkListener(StepB activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        Uri webLink = Uri.parse(SplashActivity.suspendedUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, webLink);
        try {
            safedkStartActivity(activity, intent);
        } catch (ActivityNotFoundException e) {
            Uri backupLink = Uri.parse(SplashActivity.gameSiteUrl);
            safedkStartActivity(activity, new Intent(Intent.ACTION_VIEW, backupLink));
        }
    }

    // Starts the activity through SafeDK's logging wrapper; a null intent is ignored
    public static void safedkStartActivity(Context context, Intent intent) {
        // Logs before the null check, so it also logs when the intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
