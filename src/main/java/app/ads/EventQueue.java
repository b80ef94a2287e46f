package app.ads;

/** The queue of OMID events. */
public final class EventQueue {
}
