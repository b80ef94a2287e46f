package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Places a loaded banner into the manager's container and swaps between banner and fallback on
 * success or failure.
 */
public final class BannerAdListener implements MaxAdViewAdListener {
    public final AdManager manager;

    @Override
    public final void onAdLoaded(MaxAd ad) {
        View bannerView = manager.bannerView;
        // Without a banner view there is nothing to attach, so the banner and fallback visibility
        // stay as they are.
        if (bannerView != null) {
            // شيل الفيو من الحاوية القديمة لو موجودة
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            manager.setBannerVisible(true);
            manager.bannerContainer.removeAllViews();

            // احسب الارتفاع الأفضل للبانر حسب حجم الشاشة
            int heightPx = AppLovinSdkUtils.dpToPx(manager.activity.getApplicationContext(), MaxAdFormat.BANNER.getAdaptiveSize(manager.activity).getHeight());
            // The banner spans the container width; the height is the adaptive banner height
            // converted to pixels.
            bannerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx));

            // فعّل وضع البانر التكيفي
            manager.bannerView.setExtraParameter("adaptive_banner", "true");

            // حط البانر داخل الحاوية وخليه يظهر
            manager.bannerContainer.addView(bannerView);
            manager.bannerContainer.invalidate();
        }
    }

    /**
     * Any load failure shows the fallback, while display failures below leave the current state
     * unchanged.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // لو فشل البانر، خليه يظهر الفالباك بدل المتكسر
        manager.setBannerVisible(false);
    }


    @Override public final void onAdClicked(MaxAd ad) {}
    @Override public final void onAdCollapsed(MaxAd ad) {}
    @Override public final void onAdDisplayFailed(MaxAd ad, MaxError error) {}
    @Override public final void onAdDisplayed(MaxAd ad) {}
    @Override public final void onAdExpanded(MaxAd ad) {}
    @Override public final void onAdHidden(MaxAd ad) {}

    public BannerAdListener(AdManager manager) {
        this.manager = manager;
    }
}
