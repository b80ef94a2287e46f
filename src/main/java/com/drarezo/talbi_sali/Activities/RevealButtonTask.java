package com.drarezo.talbi_sali.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

public final class RevealButtonTask implements Runnable {

    public final ImageButton button;
    public final Animation animation;

    public RevealButtonTask(ImageButton button, Animation animation) {
        this.button = button;
        this.animation = animation;
    }

    @Override
    public final void run() {
        button.setVisibility(View.VISIBLE);
        button.startAnimation(animation);
    }
}
