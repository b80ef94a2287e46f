/*
 * Wraps one keyset entry; callers must check primary for null.
 */
package app.ads;

/** A keyset as KeysetAeadWrapper reads it: its primary entry, or null without one. */
public final class KeyEntrySet {
  public final KeysetEntry primary;

  public KeyEntrySet(KeysetEntry primary) {
    this.primary = primary;
  }
}
