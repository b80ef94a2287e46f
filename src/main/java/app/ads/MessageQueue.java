package app.ads;

/** The queue a handler takes its messages from. */
public final class MessageQueue {
}
