package com.drarezo.talbi_sali.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.talbi_sali.R;

import screens.StepAClickListener;

import app.ads2.AdManager;
import app.ads2.ImmersiveUtils;

public class StepA extends AppCompatActivity {

    public static final int stepIndex = 0;

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtils.enableImmersiveMode(this);

        setContentView(R.layout.activity_step_a);

        adManager = new AdManager(StepA.this);
        adManager.loadInterstitial();
        adManager.loadNativeAd();

        TextView stepTextView = findViewById(R.id.step);
        stepTextView.setText(SplashActivity.stepTextB);

        findViewById(R.id.next).setOnClickListener(new StepAClickListener(this));
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adManager != null) {
            adManager.destroyNativeAd();
        }
    }

}
