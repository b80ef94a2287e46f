package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

/** Stand-in for the bundled player's analytics listener, absent under this name. */
public interface b_2 {
    void onLoadEvent(a_2 eventTime, j_2 loadInfo, m_2 mediaData);

    /** The time of an event. */
    final class a_2 {
    }
}
