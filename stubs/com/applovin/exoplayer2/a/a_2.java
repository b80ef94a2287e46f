package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

/** Stand-in for the bundled player's analytics dispatch, absent under this name. */
public final class a_2 {
    /** Hands a load event to the listener. */
    public static void r(b_2.a_2 eventTime, j_2 loadInfo, m_2 mediaData, b_2 listener) {
        listener.onLoadEvent(eventTime, loadInfo, mediaData);
    }
}
