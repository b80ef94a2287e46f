package app.ads2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Same swap logic as AdManager.loadNativeAd, but a failure hides both views instead of leaving a
 * placeholder.
 */
public final class NativeAdListener extends MaxNativeAdListener {
    public final AdManager adManager;
    public final FrameLayout nativeContainer;
    public final RelativeLayout shimmerView;

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // لو فيه إعلان أصلي قديم، دمّره عشان ما يضلّش واقف
        MaxAd oldAd = adManager.nativeAd;
        // Requires adManager.nativeAdLoader to be set whenever an old ad exists, because destroy
        // goes through it.
        if (oldAd != null) {
            adManager.nativeAdLoader.destroy(oldAd);
        }
        // خليه الإعلان الجديد هو الحالي
        adManager.nativeAd = ad;

        // شيل كل الإعلانات القديمة من الحاوية
        nativeContainer.removeAllViews();
        // ضيف الإعلان الجديد
        nativeContainer.addView(nativeAdView);

        // خلّي الشمّر يختفي والإعلان يظهر
        shimmerView.setVisibility(View.GONE);
        nativeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding both views collapses the slot completely rather than leaving the loading placeholder
     * on screen.
     */
    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // لو فشل تخلص من الحاوية والشمّر
        nativeContainer.setVisibility(View.GONE);
        shimmerView.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        // لو عايز تعمل حاجة عند الضغط، ضيفها هنا
    }

    public NativeAdListener(AdManager manager, FrameLayout nativeContainer, RelativeLayout shimmerView) {
        this.adManager = manager;
        this.nativeContainer = nativeContainer;
        this.shimmerView = shimmerView;
    }
}
