/*
 * Declares flags with the default given here; the tests override them through zzay.zzc().values.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzay;

public final class FlagRegistry {
  /** Whether a signal request's JSON carries the ad request's URL and post body; off by default. */
  public static final zzay.Flag INCLUDE_AD_REQUEST_DETAILS = new zzay.Flag(Boolean.FALSE);
}
