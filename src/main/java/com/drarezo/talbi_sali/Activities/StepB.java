package com.drarezo.talbi_sali.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.talbi_sali.R;

import screens.StepBClickListener;

import app.ads2.AdManager;
import app.ads2.ImmersiveUtils;

public class StepB extends AppCompatActivity {

    public static final int stepIndex = 0;

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtils.enableImmersiveMode(this);

        setContentView(R.layout.activity_step_b);

        adManager = new AdManager(StepB.this);
        adManager.loadInterstitial();
        adManager.loadNativeAd();

        TextView stepTextView = findViewById(R.id.step);
        stepTextView.setText(SplashActivity.suspendedMessage);

        findViewById(R.id.next).setOnClickListener(new StepBClickListener(this));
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
