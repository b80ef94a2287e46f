/*
 * Target of OMID messages; ByteUtils.addCallback calls deliver on the given executor.
 */
package app.ads;

/** An OMID session, handed in by the caller: it receives the messages dispatched to it. */
public interface OmidSession {
  void deliver(OmidMessage message);
}
