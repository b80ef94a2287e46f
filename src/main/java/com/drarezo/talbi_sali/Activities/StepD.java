package com.drarezo.talbi_sali.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.talbi_sali.R;

import java.util.ArrayList;
import java.util.Random;

import screens.StepDClickListener;

import app.ads2.AdManager;
import app.ads2.ImmersiveUtils;

public class StepD extends AppCompatActivity {

    public static final int stepIndex = 0;

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtils.enableImmersiveMode(this);

        setContentView(R.layout.activity_step_d);

        adManager = new AdManager(StepD.this);
        adManager.loadInterstitial();
        adManager.loadNativeAd();

        ArrayList<String> messages = new ArrayList<>();
        String appName = getString(R.string.app_name);

        messages.add("أهلاً بك في عالم " + appName + " ، نورت تطبيقنا!");
        messages.add("مرحباً بك في عالم " + appName + "، فرصتك الآن للإستمتاع بتجربة فريدة وممتعة!");
        messages.add("نورت اللعبة " + appName + "، أنت الآن في عالم مليء بالمفاجآت والتحديات الشيقة!");
        messages.add("مرحباً بك في عالم " + appName + "، أهلاً بك في لعبتنا الشيقة والممتعة!");
        messages.add("أهلاً بك في عالم " + appName + "، استعد للمتعة والإثارة في لعبتنا الرائعة!");
        messages.add("انطلق في رحلة ممتعة في عالم " + appName + "، واكتشف التحديات والمفاجآت المخفية داخل لعبتنا!");

        String message = messages.get(new Random().nextInt(messages.size()));

        TextView stepTextView = findViewById(R.id.step);
        stepTextView.setText(message);

        findViewById(R.id.next).setOnClickListener(new StepDClickListener(this));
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
