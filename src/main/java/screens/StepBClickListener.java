/*
 * On click, plays zoom_in on the clicked view with a StepBStoreLinkListener, so opening the link
 * waits for the animation to end. The animation is loaded with the application context.
 */
package screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarezo.talbi_sali.Activities.StepB;
import com.drarezo.talbi_sali.R;

public final class StepBClickListener implements View.OnClickListener {
    public final StepB activity;

    public StepBClickListener(StepB activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Animation zoomIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in);
        zoomIn.setAnimationListener(new StepBStoreLinkListener(activity));
        v.startAnimation(zoomIn);
    }
}
