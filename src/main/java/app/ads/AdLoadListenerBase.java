/*
 * Callbacks for a load's outcome: a failure as a zze error or an int code, or success.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

/** Receives the outcome of an ad load. */
public abstract class AdLoadListenerBase {
  public abstract void onAdFailedToLoad(zze error);

  public abstract void onAdFailedToLoad(int error);

  public abstract void onAdLoaded();
}
