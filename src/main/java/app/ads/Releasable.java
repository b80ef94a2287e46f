/*
 * Holds a resource that it frees when release is called.
 */
package app.ads;

public interface Releasable {
  void release();
}
