/*
 * Formats with String.format, so the default locale applies.
 */
package app.ads;

public final class FormatUtils {

  public static String format(String format, Object... args) {
    return String.format(format, args);
  }
}
