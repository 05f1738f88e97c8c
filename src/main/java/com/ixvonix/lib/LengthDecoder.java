package com.ixvonix.lib;

import java.io.IOException;

/**
 * Decodes a match length, 2–273. Two choice bits pick a 3-bit tree per posState for 2–9, another
 * for 10–17, or one shared 8-bit tree for 18–273.
 */
public final class LengthDecoder {
    private final LzmaDecoder owner;

    private final short[] choice = new short[2];
    private final short[][] low = new short[16][8];
    private final short[][] mid = new short[16][8];
    private final short[] high = new short[256];

    /**
     * Keeps the owner rather than its range decoder, which is not yet set when this is built.
     */
    public LengthDecoder(LzmaDecoder owner) {
        this.owner = owner;
    }

    public final void reset() {
        RangeDecoder.initProbs(choice);
        for (int i = 0; i < low.length; i++) {
            RangeDecoder.initProbs(low[i]);
            RangeDecoder.initProbs(mid[i]);
        }
        RangeDecoder.initProbs(high);
    }

    public final int decode(int posState) throws IOException {
        RangeDecoder rc = owner.rangeDecoder;
        if (rc.decodeBit(choice, 0) == 0) {
            return rc.decodeBitTree(low[posState]) + 2;
        }
        if (rc.decodeBit(choice, 1) == 0) {
            return rc.decodeBitTree(mid[posState]) + 2 + 8;
        }
        return rc.decodeBitTree(high) + 2 + 16;
    }
}
