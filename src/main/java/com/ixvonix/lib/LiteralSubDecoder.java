package com.ixvonix.lib;

/**
 * The probabilities for one literal context: 256 for a plain 8-bit tree, then 512 used while a
 * matched literal still agrees with its match byte.
 */
public final class LiteralSubDecoder {
    public final LiteralDecoder parent;
    public final short[] probs = new short[0x300];

    public LiteralSubDecoder(LiteralDecoder parent) {
        this.parent = parent;
    }
}
