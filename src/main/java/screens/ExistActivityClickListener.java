/*
 * On click, plays the zoom_in animation on the clicked view and attaches an
 * ExistExitAnimationListener, so the app exit runs only once the animation ends. A fresh Animation
 * is loaded for each click.
 */
package screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarezo.talbi_sali.Activities.ExistActivity;
import com.drarezo.talbi_sali.R;

public final class ExistActivityClickListener implements View.OnClickListener {
    public final ExistActivity activity;

    public ExistActivityClickListener(ExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Animation zoomIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in);
        zoomIn.setAnimationListener(new ExistExitAnimationListener(activity));
        v.startAnimation(zoomIn);
    }
}
