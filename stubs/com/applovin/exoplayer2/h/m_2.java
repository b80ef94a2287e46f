package com.applovin.exoplayer2.h;

/** Stand-in for the bundled player's media data, absent under this name. */
public final class m_2 {
}
