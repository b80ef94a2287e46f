package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' internal error parcel: zzb() gives it as a load error. */
public final class zze {
    public final int code;
    public final String message;

    public zze(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LoadAdError zzb() {
        return new LoadAdError(code, message);
    }
}
