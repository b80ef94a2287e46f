package com.applovin.exoplayer2.h;

/** Stand-in for the bundled player's load information, absent under this name. */
public final class j_2 {
}
