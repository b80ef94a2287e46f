package app.ads;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzay;
import com.onesignal.l3_2;

import java.security.InvalidKeyException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class X25519Signals implements JsonConverter, Consumer {

  public static final X25519Signals INSTANCE = new X25519Signals();

  /**
   * Generates a new private key.
   *
   * @return A 32-bytes private key
   */
  public static byte[] generatePrivateKey() {
    byte[] privateKey = RandomBytes.generate(32);

    privateKey[0] |= 7;
    privateKey[31] &= 0x3F;
    privateKey[31] |= 0x80;

    return privateKey;
  }

  /**
   * Generates the public key for the given private key.
   *
   * @param privateKey The private key to generate the public key.
   * @return The public key.
   * @throws InvalidKeyException If the private key has an invalid size.
   */
  public static byte[] derivePublicKey(byte[] privateKey) throws InvalidKeyException {
    if (privateKey.length != 32) {
      throw new InvalidKeyException("Private key must have 32 bytes.");
    }

    // The base point. The first byte is 0x09, and all of the other bytes are 0x00.
    byte[] basePoint = new byte[32];
    basePoint[0] = 0x09;

    return scalarMult(privateKey, basePoint);
  }

  public static final int[] LIMB_BITS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
  public static final int[] NO_LIMBS = {};
  public static final int[] NO_SHIFTS = {};

  /**
   * Computes the curve multiplication of the given private key and one public key. Curve
   * multiplication is the multiplication of the elliptic curve group.
   *
   * @param privateKey A valid 32-bytes private key.
   * @param publicKey The 32-bytes public key.
   * @return The computed 32-bytes secret.
   * @throws InvalidKeyException If the private or public keys are invalid.
   */
  public static byte[] scalarMult(byte[] privateKey, byte[] publicKey)
      throws InvalidKeyException {
    if (privateKey.length != 32) {
      throw new InvalidKeyException("Private key must have 32 bytes.");
    }

    long[] C = new long[11];

    // We construct an integer representation of the private key.
    byte[] e = Arrays.copyOf(privateKey, 32);

    // The three lowest bits are always cleared.
    e[0] &= 0xF8;
    // The most significant bit is always cleared and second most significant bit is always set.
    e[31] &= 0x7f;
    e[31] |= 0x40;

    if (publicKey.length != 32) {
      throw new InvalidKeyException("Public key length is not 32-byte");
    }

    byte[] cleanPubKey = Arrays.copyOf(publicKey, 32);
    cleanPubKey[31] &= 0x7F;

    for (int i = 0; i < 7; i++) {
      byte[][] bannedKeys = CurveMath.BANNED_PUBLIC_KEYS;
      if (ByteUtils.equal(bannedKeys[i], cleanPubKey)) {
        throw new InvalidKeyException("Banned public key: ".concat(HexUtil.encode(bannedKeys[i])));
      }
    }

    final long[] x1 = new long[10];
    // Convert from bytes to a limb
    for (int i = 0; i < 10; i++) {
      int offset = l3_2.h[i];
      long v = ((long) (cleanPubKey[offset] & 0xff))
              | ((long) (cleanPubKey[offset + 1] & 0xff)) << 8
              | ((long) (cleanPubKey[offset + 2] & 0xff)) << 16
              | ((long) (cleanPubKey[offset + 3] & 0xff)) << 24;

      x1[i] = (v >> l3_2.i[i]) & l3_2.j[i & 1];
    }

    // Ladder state (x2, z2) and (x3, z3), plus the buffers that receive the next state.
    long[] x3 = new long[19];
    long[] z3 = new long[19];
    z3[0] = 1;
    long[] x2 = new long[19];
    x2[0] = 1;
    long[] z2 = new long[19];
    long[] x3Out = new long[19];
    long[] z3Out = new long[19];
    z3Out[0] = 1;
    long[] x2Out = new long[19];
    long[] z2Out = new long[19];
    z2Out[0] = 1;

    // This copies the x1 into x3
    System.arraycopy(x1, 0, x3, 0, 10);

    for (int i = 0; i < 32; i++) {
      int scalarByte = (0xFF & e[32 - i - 1]);
      for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
        int bit = (scalarByte >> (7 - bitIndex)) & 1;

        // swap will always be 0 or 1, and this is a constant time swap.
        CurveMath.conditionalSwap(x2, x3, bit);
        CurveMath.conditionalSwap(z2, z3, bit);

        long[] origX = Arrays.copyOf(x2, 10);
        long[] scaled = new long[19];
        long[] xSquared = new long[19];
        long[] zSquared = new long[19];
        long[] cross1 = new long[19];
        long[] cross2 = new long[19];
        long[] cross2Squared = new long[19];
        long[] cross1Squared = new long[19];

        l3_2.h(x2, x2, z2);
        l3_2.g(z2, origX, z2);

        long[] origX3 = Arrays.copyOf(x3, 10);
        l3_2.h(x3, x3, z3);
        l3_2.g(z3, origX3, z3);

        l3_2.c(cross1, x3, z2);
        l3_2.c(cross2, x2, z3);
        l3_2.e(cross1);
        l3_2.d(cross1);
        l3_2.e(cross2);
        l3_2.d(cross2);

        long[] previousX3 = x3;
        System.arraycopy(cross1, 0, origX3, 0, 10);
        l3_2.h(cross1, cross1, cross2);
        l3_2.g(cross2, origX3, cross2);
        l3_2.f(cross1Squared, cross1);
        l3_2.f(cross2Squared, cross2);
        l3_2.c(cross2, cross2Squared, x1);
        l3_2.e(cross2);
        l3_2.d(cross2);
        System.arraycopy(cross1Squared, 0, x3Out, 0, 10);
        System.arraycopy(cross2, 0, z3Out, 0, 10);

        // Doubling step into x2Out and z2Out
        l3_2.f(xSquared, x2);
        l3_2.f(zSquared, z2);
        l3_2.c(x2Out, xSquared, zSquared);
        l3_2.e(x2Out);
        l3_2.d(x2Out);
        l3_2.g(zSquared, xSquared, zSquared);
        Arrays.fill(scaled, 10, 18, 0L);
        for (int limb = 0; limb < 10; limb++) {
          scaled[limb] = zSquared[limb] * 121665L;
        }
        l3_2.d(scaled);
        l3_2.h(scaled, scaled, xSquared);
        l3_2.c(z2Out, zSquared, scaled);
        l3_2.e(z2Out);
        l3_2.d(z2Out);

        CurveMath.conditionalSwap(x2Out, x3Out, bit);
        CurveMath.conditionalSwap(z2Out, z3Out, bit);

        // The new values become the state; the old state arrays are reused as buffers.
        x3 = x3Out;
        x3Out = previousX3;
        long[] swapTemp = z2;
        z2 = z2Out;
        z2Out = swapTemp;
        swapTemp = x2;
        x2 = x2Out;
        x2Out = swapTemp;
        swapTemp = z3;
        z3 = z3Out;
        z3Out = swapTemp;
      }
    }

    // Invert z2 by raising it to 2^255 - 21; zPow2_A_B holds z2^(2^A - 2^B).
    long[] zInverse = new long[10];
    long[] zPow2 = new long[10];
    long[] zPow9 = new long[10];
    long[] zPow11 = new long[10];
    long[] zPow2_5_0 = new long[10];
    long[] zPow2_10_0 = new long[10];
    long[] zPow2_20_0 = new long[10];
    long[] zPow2_50_0 = new long[10];
    long[] zPow2_100_0 = new long[10];
    long[] t0 = new long[10];
    long[] t1 = new long[10];

    l3_2.f(zPow2, z2);
    l3_2.f(t1, zPow2);
    l3_2.f(t0, t1);
    l3_2.b(zPow9, t0, z2);
    l3_2.b(zPow11, zPow9, zPow2);
    l3_2.f(t0, zPow11);
    l3_2.b(zPow2_5_0, t0, zPow9);
    l3_2.f(t0, zPow2_5_0);
    l3_2.f(t1, t0);
    l3_2.f(t0, t1);
    l3_2.f(t1, t0);
    l3_2.f(t0, t1);
    l3_2.b(zPow2_10_0, t0, zPow2_5_0);
    l3_2.f(t0, zPow2_10_0);
    l3_2.f(t1, t0);
    for (int m = 2; m < 10; m += 2) {
      l3_2.f(t0, t1);
      l3_2.f(t1, t0);
    }
    l3_2.b(zPow2_20_0, t1, zPow2_10_0);
    l3_2.f(t0, zPow2_20_0);
    l3_2.f(t1, t0);
    for (int m = 2; m < 20; m += 2) {
      l3_2.f(t0, t1);
      l3_2.f(t1, t0);
    }
    l3_2.b(t0, t1, zPow2_20_0);
    l3_2.f(t1, t0);
    l3_2.f(t0, t1);
    for (int m = 2; m < 10; m += 2) {
      l3_2.f(t1, t0);
      l3_2.f(t0, t1);
    }
    l3_2.b(zPow2_50_0, t0, zPow2_10_0);
    l3_2.f(t0, zPow2_50_0);
    l3_2.f(t1, t0);
    for (int m = 2; m < 50; m += 2) {
      l3_2.f(t0, t1);
      l3_2.f(t1, t0);
    }
    l3_2.b(zPow2_100_0, t1, zPow2_50_0);
    l3_2.f(t1, zPow2_100_0);
    l3_2.f(t0, t1);
    for (int m = 2; m < 100; m += 2) {
      l3_2.f(t1, t0);
      l3_2.f(t0, t1);
    }
    l3_2.b(t1, t0, zPow2_100_0);
    l3_2.f(t0, t1);
    l3_2.f(t1, t0);
    for (int m = 2; m < 50; m += 2) {
      l3_2.f(t0, t1);
      l3_2.f(t1, t0);
    }
    l3_2.b(t0, t1, zPow2_50_0);
    l3_2.f(t1, t0);
    l3_2.f(t0, t1);
    l3_2.f(t1, t0);
    l3_2.f(t0, t1);
    l3_2.f(t1, t0);
    l3_2.b(zInverse, t1, zPow11);
    l3_2.b(C, x2, zInverse);

    // Cross-check the result against the remaining ladder point.
    long[] product = new long[10];
    long[] sum = new long[10];
    long[] lhs = new long[11];
    long[] rhs = new long[11];
    long[] temp = new long[11];
    l3_2.b(product, x1, C);
    l3_2.h(sum, x1, C);
    long[] curveA = new long[10];
    curveA[0] = 486662L;
    l3_2.h(rhs, sum, curveA);
    l3_2.b(rhs, rhs, z3);
    l3_2.h(rhs, rhs, x3);
    l3_2.b(rhs, rhs, product);
    l3_2.b(rhs, rhs, x3);
    for (int i = 0; i < 10; i++) {
      lhs[i] = rhs[i] * 4L;
    }
    l3_2.d(lhs);
    l3_2.b(rhs, product, z3);
    l3_2.g(rhs, rhs, z3);
    l3_2.b(temp, sum, x3);
    l3_2.h(rhs, rhs, temp);
    l3_2.f(rhs, rhs);

    if (!ByteUtils.equal(l3_2.i(lhs), l3_2.i(rhs))) {
      throw new IllegalStateException("Arithmetic error in curve multiplication with the public "
              + "key: " + HexUtil.encode(publicKey));
    }

    return l3_2.i(C);
  }

  public static final byte[] BIG_ENDIAN_ONE = {0, 0, 0, 1};

  public static final String[] PREFIXES = {"", "", "", ""};

  public static String formatNumbers(int first, int second, int third) {
    return String.format("", Integer.valueOf(first), Integer.valueOf(second), Integer.valueOf(third));
  }

  public static String buildDescriptor(int prefixIndex, boolean high, int first, int second,
      int[] values, int third) {
    StringBuilder builder = new StringBuilder(FormatUtils.format("", PREFIXES[prefixIndex],
        Integer.valueOf(first), Integer.valueOf(second), Character.valueOf(high ? 'H' : 'L'),
        Integer.valueOf(third)));
    // At most six values are appended, leaving out trailing zeros.
    int count = 6;
    while (count > 0 && values[count - 1] == 0) {
      count--;
    }
    for (int i = 0; i < count; i++) {
      builder.append(String.format("", Integer.valueOf(values[i])));
    }
    return builder.toString();
  }

  @Override
  public JSONObject toJson(Object object) throws JSONException {
    final SignalRequest signalRequest = (SignalRequest) object;

    JSONObject jsonRequest = new JSONObject();
    JSONObject jsonResponse = new JSONObject();
    JSONObject jsonRootResponse = new JSONObject();

    if ((Boolean) zzay.zzc().get(FlagRegistry.INCLUDE_AD_REQUEST_DETAILS)) {
      jsonRequest.put("ad_request_url", signalRequest.request.adRequestUrl);
      jsonRequest.put("ad_request_post_body", signalRequest.request.postBody);
    }
    jsonRequest.put("base_url", signalRequest.request.baseUrl);
    jsonRequest.put("signals", signalRequest.signals);

    jsonResponse.put("body", signalRequest.response.body);
    jsonResponse.put("headers", zzaw.zzb().mapToJson(signalRequest.response.headers));
    jsonResponse.put("response_code", signalRequest.response.responseCode);
    jsonResponse.put("latency", signalRequest.response.latency);

    jsonRootResponse.put("request", jsonRequest);
    jsonRootResponse.put("response", jsonResponse);
    jsonRootResponse.put("flags", signalRequest.request.flags);

    return jsonRootResponse;
  }

  @Override
  public void consume(Object object) {
    final Releasable releasable = (Releasable) object;
    releasable.release();
  }
}
