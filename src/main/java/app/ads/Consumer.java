/*
 * Takes one object of any type and acts on it.
 */
package app.ads;

public interface Consumer {
  void consume(Object object);
}
