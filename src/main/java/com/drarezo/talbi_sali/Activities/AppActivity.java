/*
 * Shows a detail screen for one game chosen from the list in DataActivity, with an ad banner on
 * top. It reads the game's name, category, install count, rating and icon URL from the launching
 * intent's extras. A tap on the play image hands the same extras to ZoomWebClickListener.
 * onDestroy releases the banner view created in onCreate.
 */
package com.drarezo.talbi_sali.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.talbi_sali.R;
import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.safedk.android.internal.special.SpecialsBridge;

import app.ads2.AdManager;
import app.ads2.BannerAdListener;
import app.ads2.ImmersiveUtils;
import screens.ZoomWebClickListener;

public class AppActivity extends AppCompatActivity {

    public AdManager adHelper;

    public TextView name , cat , installs;
    public RatingBar ratingBar;
    public ImageView play , back , ico;
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        setContentView(R.layout.activity_app);

        // --- Initialize AdManager and Banner Ad ---
        adHelper = new AdManager(this);
        // The manager is given both the banner slot and the shimmer placeholder view before
        // loading, and BannerAdListener receives the manager so it can act on these views when the
        // load finishes.
        adHelper.bannerContainer = findViewById(R.id.adView);
        adHelper.fallbackContainer = findViewById(R.id.shimmerBanner);
        // The banner unit id comes from preferences under "ApplovinBanner", with "0" when the key
        // is absent.
        adHelper.bannerView = new MaxAdView(adHelper.prefs.prefs.getString("ApplovinBanner", "0"), this);
        adHelper.bannerView.setListener(new BannerAdListener(adHelper));
        adHelper.bannerView.loadAd();

        ratingBar = findViewById(R.id.rate);
        play = findViewById(R.id.play);
        back = findViewById(R.id.bg);
        ico = findViewById(R.id.ico);
        name = findViewById(R.id.name);
        cat = findViewById(R.id.cat);
        installs = findViewById(R.id.installs);


        //get extras from intent
        Bundle extras = getIntent().getExtras();
        // These casts must match the types DataActivity puts: installs is an int and rating is a
        // float, so any other type throws ClassCastException.
        name.setText((String) extras.get("name"));

        cat.setText((String) extras.get("cat"));

        // An int install count of 8 is shown as "8K" followed by a label.
        installs.setText((int) extras.get("installs") + "K لاعب");

        ratingBar.setRating((float) extras.get("rating"));

        // Background
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        // The icon URL is loaded twice, centre-cropped here as the background and uncropped below;
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
        Glide.with(this).load((String) extras.get("ico")).diskCacheStrategy(cacheStrategy).centerCrop().into(back);

        // Play Button
        Glide.with(this).load(SplashActivity.playIcon).diskCacheStrategy(cacheStrategy).into(play);

        // Icon
        Glide.with(this).load((String) extras.get("ico")).diskCacheStrategy(cacheStrategy).into(ico);


        // The listener receives the whole bundle, including link and orientation, which this
        // screen does not display.
        findViewById(R.id.play).setOnClickListener(new ZoomWebClickListener(this, extras));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner exists only if onCreate got past its creation, so a null check comes before
        // destroying it.
        if (adHelper != null && adHelper.bannerView != null) {
            SpecialsBridge.maxAdViewDestroy(adHelper.bannerView);
        }
    }

}
