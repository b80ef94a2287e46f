/*
 * Source of the current time in milliseconds, which tests replace with a fixed value.
 */
package app.ads;

public interface Clock {
  long currentTimeMillis();
}
