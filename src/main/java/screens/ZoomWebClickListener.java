/*
 * On click, plays zoom_in on the clicked view and attaches a WebLinkAnimationListener holding the
 * same Bundle reference. The link and orientation are therefore read only when the animation ends,
 * not at click time.
 */
package screens;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarezo.talbi_sali.Activities.AppActivity;
import com.drarezo.talbi_sali.R;

public final class ZoomWebClickListener implements View.OnClickListener {
    public final AppActivity activity;
    public final Bundle extras;

    public ZoomWebClickListener(AppActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public final void onClick(View v) {
        Animation zoomIn = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        zoomIn.setAnimationListener(new WebLinkAnimationListener(activity, extras));
        v.startAnimation(zoomIn);
    }
}
