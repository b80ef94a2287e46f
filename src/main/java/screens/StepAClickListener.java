/*
 * On click, plays zoom_in on the clicked view with a StepAAnimationListener, so the move to StepB
 * waits for the animation to end. The animation is loaded with the application context.
 */
package screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarezo.talbi_sali.Activities.StepA;
import com.drarezo.talbi_sali.R;

public final class StepAClickListener implements View.OnClickListener {
    public final StepA activity;

    public StepAClickListener(StepA activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Animation zoomIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in);
        zoomIn.setAnimationListener(new StepAAnimationListener(activity));
        v.startAnimation(zoomIn);
    }
}
