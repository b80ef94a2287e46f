/*
 * Immutable pair of an OMID message's text and its numeric type.
 */
package app.ads;

public final class OmidMessage {
  public final String message;
  public final int type;

  public OmidMessage(String message, int type) {
    this.message = message;
    this.type = type;
  }
}
