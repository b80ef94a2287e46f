/*
 * When the zoom animation ends, copies the "link" and "orientation" strings from the bundle into a
 * new intent and starts WebActivity with it. There is no ad check and no transition override on
 * this path.
 */
package screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import com.drarezo.talbi_sali.Activities.AppActivity;
import com.drarezo.talbi_sali.Activities.WebActivity;
import com.safedk.android.utils.Logger;

public final class WebLinkAnimationListener implements Animation.AnimationListener {
    public final AppActivity activity;
    public final Bundle extras;

    public WebLinkAnimationListener(AppActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Bundle.get gives null for a missing key, and that null is forwarded as the extra. A
        // value that is not a String throws ClassCastException here.
        String webLink = (String) extras.get("link");
        String orientation = (String) extras.get("orientation");
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("link", webLink);
        intent.putExtra("orientation", orientation);
        // The intent built above is never null, so the null guard below never returns early on
        // this path.
        safedkStartActivity(activity, intent);
    }

    // Starts the activity through SafeDK's logging wrapper; a null intent is ignored
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
