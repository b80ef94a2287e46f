/*
 * Holds one message's layout; objects is kept as given, so slot indexes such as objects[3] keep
 * their meaning.
 */
package app.ads;

/** The layout of a message: its default instance, the encoded field info and the objects it names. */
public final class MessageLayout {
  public final Object defaultInstance;
  public final String info;
  public final Object[] objects;

  public MessageLayout(Object defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
  }
}
