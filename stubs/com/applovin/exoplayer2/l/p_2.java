package com.applovin.exoplayer2.l;

/** Stand-in for an event type of the AppLovin SDK's bundled player, absent under this name. */
public final class p_2 {
    /** An event handed to a listener. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
