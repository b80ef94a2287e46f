package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error: its code and message. */
public final class LoadAdError {
    /**
     * These are bare public fields here, while Google Mobile Ads' LoadAdError gives them through
     * getCode() and getMessage() and also carries a domain and response info.
     */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
