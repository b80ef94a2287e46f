/*
 * Builds the X25519 rejected public keys once, as 32-byte little-endian arrays made from
 * BigInteger values. Also provides a branch-free swap of two limb arrays.
 */
package app.ads;

import java.math.BigInteger;

/** Constants and constant-time helpers of Curve25519 for X25519Signals. */
public final class CurveMath {

  /**
   * The field prime 2^255 - 19, from which the last three rejected encodings are derived.
   */
  private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

  /**
   * Public keys X25519 refuses, as 32 little-endian bytes: the points of small order (0, 1 and the
   * two of order 8) and the non-canonical encodings p - 1, p and p + 1.
   */
  public static final byte[][] BANNED_PUBLIC_KEYS = {
    littleEndian(BigInteger.ZERO),
    littleEndian(BigInteger.ONE),
    littleEndian(new BigInteger(
        "325606250916557431795983626356110631294008115727848805560023387167927233504")),
    littleEndian(new BigInteger(
        "39382357235489614581723060781553021112529911719440698176882885853963445705823")),
    littleEndian(P.subtract(BigInteger.ONE)),
    littleEndian(P),
    littleEndian(P.add(BigInteger.ONE))
  };

  /**
   * toByteArray is big-endian, so bytes are taken from its end. For example, ONE gives {1} and
   * becomes 1 followed by 31 zero bytes; any bytes beyond the lowest 32 are dropped.
   */
  private static byte[] littleEndian(BigInteger value) {
    byte[] big = value.toByteArray();
    byte[] out = new byte[32];
    for (int i = 0; i < 32 && i < big.length; i++) {
      out[i] = big[big.length - 1 - i];
    }
    return out;
  }

  /** Swaps the contents of a and b when bit is 1 and leaves them when it is 0, without a branch. */
  public static void conditionalSwap(long[] a, long[] b, int bit) {
    // bit must be 0 or 1. A 1 makes mask all ones, so x is a[i]^b[i] and the two XORs swap the
    // values; a 0 makes x zero. b must be at least as long as a.
    long mask = -bit;
    for (int i = 0; i < a.length; i++) {
      long x = mask & (a[i] ^ b[i]);
      a[i] ^= x;
      b[i] ^= x;
    }
  }
}
