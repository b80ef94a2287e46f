/*
 * Byte-array helpers for comparing and joining. Also delivers an OMID message, always through the
 * given executor rather than inline.
 */
package app.ads;

/** Byte helpers, and the hand-over of an OMID message to its session. */
public final class ByteUtils {

  /** Compares in time that depends only on the lengths: no early exit on the first difference. */
  public static boolean equal(byte[] x, byte[] y) {
    if (x.length != y.length) {
      return false;
    }
    int diff = 0;
    for (int i = 0; i < x.length; i++) {
      // Any differing byte leaves a set bit in diff; for example, 0x0F against 0x0E gives 0x01, so
      // the result is false.
      diff |= x[i] ^ y[i];
    }
    return diff == 0;
  }

  public static byte[] concat(byte[]... chunks) {
    int length = 0;
    for (byte[] chunk : chunks) {
      length += chunk.length;
    }
    // The output is sized to the summed lengths first, so each chunk is copied once at its running
    // offset.
    byte[] out = new byte[length];
    int pos = 0;
    for (byte[] chunk : chunks) {
      System.arraycopy(chunk, 0, out, pos, chunk.length);
      pos += chunk.length;
    }
    return out;
  }

  /** Delivers the message to the session on the executor. */
  public static void addCallback(final OmidSession session, final OmidMessage message, MainExecutor executor) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        session.deliver(message);
      }
    });
  }
}
