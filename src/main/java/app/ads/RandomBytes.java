/*
 * Returns fresh bytes from one shared SecureRandom; a size of 0 gives an empty array.
 */
package app.ads;

import java.security.SecureRandom;

public final class RandomBytes {

  private static final SecureRandom RANDOM = new SecureRandom();

  public static byte[] generate(int size) {
    byte[] bytes = new byte[size];
    RANDOM.nextBytes(bytes);
    return bytes;
  }
}
