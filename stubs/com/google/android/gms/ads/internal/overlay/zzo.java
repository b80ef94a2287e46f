package com.google.android.gms.ads.internal.overlay;

/** Stand-in for Google Mobile Ads' overlay listener. */
public interface zzo {
    void zzbC();
}
