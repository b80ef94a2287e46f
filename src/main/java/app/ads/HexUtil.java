/*
 * Encodes bytes as hex text.
 */
package app.ads;

public final class HexUtil {

  /** Lower-case hex, two digits a byte. */
  public static String encode(byte[] bytes) {
    StringBuilder builder = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // The & 0xf drops sign extension: (byte)0xAB gives the digits 10 and 11, so the text is
      // "ab".
      builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
    }
    return builder.toString();
  }
}
