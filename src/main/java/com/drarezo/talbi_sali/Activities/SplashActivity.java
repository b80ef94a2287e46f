package com.drarezo.talbi_sali.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.talbi_sali.R;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import screens.SplashDataCallback;
import screens.SplashErrorListener;

import app.ads2.PreferencesHelper;
import app.ads2.ImmersiveUtils;

public class SplashActivity extends AppCompatActivity {

    // SUSPENSION / NAVIGATION FLAGS
    public static boolean appSuspended;
    public static String suspendedMessage;
    public static String suspendedUrl;

    // TEXTS
    public static String stepTextB;

    public static String gameSiteUrl;
    public static String playIcon;

    // PREFS
    public PreferencesHelper prefs;
    public RequestQueue requestQueue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtils.enableImmersiveMode(this);

        setContentView(R.layout.activity_splash);

        prefs = new PreferencesHelper(getApplicationContext());

        File cacheDir = new File(getCacheDir(), "volley");
        int cacheSize = 5 * 1024 * 1024;
        Cache cache = new DiskBasedCache(cacheDir, cacheSize);

        BasicNetwork network = new BasicNetwork(new HurlStack());
        requestQueue = new RequestQueue(cache, network);

        requestQueue.start();

        String cacheKey = "SPLASH_DATA_https://config.example/app/config.json";

        // Reads the index now; the queue's own initialization runs on its thread later.
        cache.initialize();
        Cache.Entry entry = cache.get(cacheKey);
        if (entry != null && !entry.isExpired()) {
            try {
                JSONObject jsonResponse = new JSONObject(new String(entry.data));
                applyConfig(jsonResponse);
            } catch (JSONException e) {
                e.printStackTrace();
                navigateAfterDelay();

                Toast.makeText(SplashActivity.this, "e " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://config.example/app/config.json",
                    null,
                    new SplashDataCallback(SplashActivity.this, cache, cacheKey),
                    new SplashErrorListener(SplashActivity.this)
            );
            requestQueue.add(request);
        }
    }

    public final void applyConfig(JSONObject jsonObject) {
        try {
            JSONArray campaignArray = jsonObject.getJSONArray("config");
            JSONObject campaignObject = campaignArray.getJSONObject(0);

            prefs.editor.putString("ApplovinBanner", campaignObject.getString("max_ban"));
            prefs.editor.apply();
            prefs.editor.putString("ApplovinInterstitial", campaignObject.getString("max_int"));
            prefs.editor.apply();
            prefs.editor.putString("ApplovinNative", campaignObject.getString("max_native"));
            prefs.editor.apply();

            appSuspended            = campaignObject.getBoolean("app_suspended");
            suspendedMessage        = campaignObject.getString("suspended_message");
            suspendedUrl            = campaignObject.getString("suspended_URL");

            stepTextB = campaignObject.getString("step_txt_b");
            // Read but not used; a missing key still fails the config
            campaignObject.getString("step_txt_c");
            gameSiteUrl = campaignObject.getString("Url_Site_Games");
            campaignObject.getString("background_color");
            playIcon = campaignObject.getString("play_ico");

            navigateAfterDelay();

        } catch (JSONException e) {
            e.printStackTrace();
            navigateAfterDelay();

            Toast.makeText(SplashActivity.this, "e " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void navigateAfterDelay() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = appSuspended
                        ? new Intent(getApplicationContext(), StepB.class)
                        : new Intent(getApplicationContext(), StepD.class);
        startActivity(intent);
        finish();
        timer.cancel();
            }
        }, 1 * 1000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

}
