/*
 * On click, plays zoom_in on the clicked view with a StepDAnimationListener, so the move to
 * DataActivity waits for the animation to end. The animation is loaded with the application
 * context.
 */
package screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarezo.talbi_sali.Activities.StepD;
import com.drarezo.talbi_sali.R;

public final class StepDClickListener implements View.OnClickListener {
    public final StepD activity;

    public StepDClickListener(StepD activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Animation zoomIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in);
        zoomIn.setAnimationListener(new StepDAnimationListener(activity));
        v.startAnimation(zoomIn);
    }
}
