/*
 * Pairs a key's prefix bytes with its primitive. getIdentifier hands out the stored array itself,
 * so changing that array changes the entry.
 */
package app.ads;

/** One key of a keyset: its output prefix and the primitive it encrypts with. */
public final class KeysetEntry {
  public final Object primitive;
  private final byte[] identifier;

  public KeysetEntry(byte[] identifier, Object primitive) {
    this.identifier = identifier;
    this.primitive = primitive;
  }

  public byte[] getIdentifier() {
    return identifier;
  }
}
