/*
 * Base class that fixes a message queue and an owner at construction and exposes both to
 * subclasses.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzg;

/** A handler bound to its message queue and owner. */
public class HandlerBase {
  public final MessageQueue messageQueue;
  public final zzg owner;

  public HandlerBase(MessageQueue messageQueue, zzg owner) {
    this.messageQueue = messageQueue;
    this.owner = owner;
  }
}
