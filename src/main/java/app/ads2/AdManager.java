/*
 * Handles AppLovin MAX ads for one Activity: an interstitial, a native ad shown in place of a
 * shimmer placeholder, and a banner area that swaps with a fallback view. The constructor starts
 * SDK initialization when the SDK reports it is not yet initialized. Ad unit ids are read from
 * default shared preferences at each load. loadInterstitial must run before
 * showInterstitialIfNotFirstLaunch can show anything, and the interstitial reloads itself after
 * each close. loadNativeAd and destroyNativeAd share nativeAdLoader and nativeAd, so a new load
 * first releases the previous loader and ad.
 */
package app.ads2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drarezo.talbi_sali.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

public final class AdManager {

    public final Activity activity;
    public PreferencesHelper prefs;

    public MaxInterstitialAd interstitialAd;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad currently placed in the native container; it is destroyed through nativeAdLoader
     * before being replaced or released.
     */
    public MaxAd nativeAd;

    public MaxAdView bannerView;
    /**
     * Neither container is assigned in this class; both must be set before setBannerVisible runs,
     * and after each call exactly one of the two is visible.
     */
    public RelativeLayout bannerContainer;
    public RelativeLayout fallbackContainer;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.prefs = new PreferencesHelper(activity);

        // نهيئ AppLovin SDK لو مش متهيئ
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            // The mediation provider is set before initializeSdk, so the setting is in place when
            // initialization starts.
            AppLovinSdk.getInstance(activity.getApplicationContext()).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinInitListener());
        }
    }

    // يبدّل بين البانر والفالباك
    public final void setBannerVisible(boolean visible) {
        if (visible) {
            fallbackContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            fallbackContainer.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.GONE);
        }
    }

    // تحميل الإعلان البيني
    public final void loadInterstitial() {
        // Each call builds a new interstitial and replaces the previous reference; the id falls
        // back to the default when the preference is missing.
        interstitialAd = new MaxInterstitialAd(prefs.prefs.getString("ApplovinInterstitial", "0"), activity);
        interstitialAd.setListener(new MaxAdListener() {
            // Reloading on close keeps an ad queued for the next show without another
            // loadInterstitial call.
            @Override
            public final void onAdHidden(MaxAd ad) {
                // لما يتغلق الإعلان نحمل التاني
                interstitialAd.loadAd();
            }

            // الفنكشنز الباقية مجرد متطلبات للواجهة، نسيبها فاضية
            @Override public final void onAdClicked(MaxAd ad) {}
            @Override public final void onAdDisplayFailed(MaxAd ad, MaxError error) {}
            @Override public final void onAdDisplayed(MaxAd ad) {}
            @Override public final void onAdLoadFailed(String adUnitId, MaxError error) {}
            @Override public final void onAdLoaded(MaxAd ad) {}
        });
        interstitialAd.loadAd();
    }

    public final boolean isInterstitialReady() {
        // The null check covers the case where loadInterstitial was never called.
        return interstitialAd != null && interstitialAd.isReady();
    }

    // يعرض الإعلان البيني لو جاهز، بس مش أول مرة يتفتح فيها التطبيق
    public final void showInterstitialIfNotFirstLaunch() {
        SharedPreferences prefsDefault = PreferenceManager.getDefaultSharedPreferences(activity);
        // The flag defaults to true when absent, so the very first call only clears it and shows
        // nothing; every later call shows the ad if one has loaded.
        boolean isFirst = prefsDefault.getBoolean("is_first_time", true);

        if (isFirst) {
            // أول مرة، نحفظ كده إنه خلاص فتح التطبيق
            SharedPreferences.Editor editor = prefsDefault.edit();
            editor.putBoolean("is_first_time", false);
            editor.apply();

            Log.d("APP", "It's First time open app");
        } else {
            // An ad that is still loading or failed to load is skipped silently rather than waited
            // for.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }
    }

    // تحميل إعلان الأصلي (Native)
    public final void loadNativeAd() {
        // The current content view must contain both ids, otherwise these lookups return null and
        // the next lines throw.
        RelativeLayout shimmer = activity.findViewById(R.id.shimmerNative);
        FrameLayout nativeContainer = activity.findViewById(R.id.native_ad_layout);

        shimmer.setVisibility(View.VISIBLE);
        nativeContainer.setVisibility(View.GONE);

        // Each call releases the previous loader and its ad before creating a new one.
        destroyNativeAd();
        nativeAdLoader = new MaxNativeAdLoader(prefs.prefs.getString("ApplovinNative", "0"), activity.getApplicationContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public final void onNativeAdLoaded(MaxNativeAdView nativeView, MaxAd ad) {
                // لو فيه إعلان قديم، خليه يتدمّر عشان ما يعلقش
                if (nativeAd != null) {
                    // Releases any ad still held when this callback runs before the new one takes
                    // its place.
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing first keeps the container holding only the latest native view.
                nativeContainer.removeAllViews();
                nativeContainer.addView(nativeView);

                shimmer.setVisibility(View.GONE);
                nativeContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                // لو فشل، الشمّر يفضل ظاهر
                shimmer.setVisibility(View.GONE);
                // The shimmer ends up visible and the native container stays hidden from the start
                // of loadNativeAd.
                shimmer.setVisibility(View.VISIBLE);
            }

            @Override public final void onNativeAdClicked(MaxAd ad) {}
        });
        nativeAdLoader.loadAd();
    }

    // يحرّر الإعلان الأصلي واللودر بتاعه
    public final void destroyNativeAd() {
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                // The ad is released through its loader before the loader itself is destroyed.
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
        }
        // The reference is cleared even when no loader exists.
        nativeAd = null;
    }
}
