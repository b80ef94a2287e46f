package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

/** Stand-in for SafeDK's bridge, which can't be had: it destroys the banner view. */
public final class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
