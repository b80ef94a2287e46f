package com.onesignal;

import java.math.BigInteger;

/**
 * Stand-in for the field arithmetic modulo p = 2^255 - 19 that X25519Signals.scalarMult calls,
 * which the served SDK does not hold under this name. An element is ten signed limbs of 26 and 25
 * bits in turn: limb k weighs 2^ceil(25.5 k).
 */
public final class l3_2 {
    /** The byte of a 32-byte little-endian number where limb k starts. */
    public static final int[] h = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /** The bit shift of limb k inside that byte. */
    public static final int[] i = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /** The masks of an even (26-bit) and an odd (25-bit) limb. */
    public static final long[] j = {0x3ffffff, 0x1ffffff};

    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    /** out = a + b. */
    public static void h(long[] out, long[] a, long[] b) {
        for (int k = 0; k < 10; k++) {
            out[k] = a[k] + b[k];
        }
    }

    /** out = a - b. */
    public static void g(long[] out, long[] a, long[] b) {
        for (int k = 0; k < 10; k++) {
            out[k] = a[k] - b[k];
        }
    }

    /**
     * The product into 19 limbs, not reduced. Two odd limbs weigh twice their sum's limb, so their
     * product counts twice.
     */
    public static void c(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                t[x + y] += a[x] * b[y] * ((x & y & 1) + 1);
            }
        }
        System.arraycopy(t, 0, out, 0, 19);
    }

    /** Folds limbs 10..18 into 0..8: limb k + 10 weighs 2^255 times limb k, and 2^255 = 19 mod p. */
    public static void e(long[] t) {
        for (int k = 8; k >= 0; k--) {
            t[k] += 19 * t[k + 10];
        }
    }

    /** Carries limbs 0..9 so that each fits its width again; the carry out of limb 9 comes back as 19 times. */
    public static void d(long[] t) {
        t[10] = 0;
        for (int k = 0; k < 10; k++) {
            int width = 26 - (k & 1);
            long over = t[k] / (1L << width);
            t[k] -= over << width;
            t[k + 1] += over;
        }
        t[0] += 19 * t[10];
        t[10] = 0;
        long over = t[0] / (1L << 26);
        t[0] -= over << 26;
        t[1] += over;
    }

    /** out = a * a, reduced to ten limbs. */
    public static void f(long[] out, long[] a) {
        b(out, a, a);
    }

    /** out = a * b, reduced to ten limbs. */
    public static void b(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        c(t, a, b);
        e(t);
        d(t);
        System.arraycopy(t, 0, out, 0, 10);
    }

    /** The element as 32 little-endian bytes, fully reduced modulo p. */
    public static byte[] i(long[] in) {
        BigInteger value = BigInteger.ZERO;
        for (int k = 0; k < 10; k++) {
            value = value.add(BigInteger.valueOf(in[k]).shiftLeft((51 * k + 1) / 2));
        }
        byte[] big = value.mod(P).toByteArray();
        byte[] out = new byte[32];
        for (int k = 0; k < 32 && k < big.length; k++) {
            out[k] = big[big.length - 1 - k];
        }
        return out;
    }
}
