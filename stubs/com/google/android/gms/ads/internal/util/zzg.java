package com.google.android.gms.ads.internal.util;

/** Stand-in for Google Mobile Ads' utility owner handed to a handler. */
public class zzg {
}
