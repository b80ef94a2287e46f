/*
 * When the zoom animation ends, broadcasts the exit action and calls finishAffinity, which
 * finishes this activity and those below it with the same affinity. An ExitAppActivity whose
 * receiver is registered for that action while resumed finishes on the broadcast too.
 */
package screens;

import android.content.Intent;
import android.view.animation.Animation;

import androidx.core.app.ActivityCompat;

import com.drarezo.talbi_sali.Activities.ExistActivity;

public final class ExistExitAnimationListener implements Animation.AnimationListener {
    public final ExistActivity activity;

    public ExistExitAnimationListener(ExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.sendBroadcast(new Intent("com.yourpackage.EXIT_APP"));
        ActivityCompat.finishAffinity(activity);
    }
}
