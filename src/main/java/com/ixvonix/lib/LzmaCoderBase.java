package com.ixvonix.lib;

/**
 * The coder state, the four rep distances and the adaptive probabilities that choose between
 * literals, matches and reps. Probabilities are left at 0 here; the subclass resets them.
 */
public abstract class LzmaCoderBase {
    public final int posMask;

    // Distances minus one, most recent first.
    public final int[] reps = new int[4];
    public final LzmaState state = new LzmaState();

    // One set per state (12), and per posState (at most 16, for pb=4) where indexed by position.
    public final short[][] isMatch = new short[12][16];
    public final short[] isRep = new short[12];
    public final short[] isRep0 = new short[12];
    public final short[] isRep1 = new short[12];
    public final short[] isRep2 = new short[12];
    public final short[][] isRep0Long = new short[12][16];

    // A 6-bit tree per length class: lengths 2, 3, 4, and 5 or more.
    public final short[][] distSlots = new short[4][64];

    // Reverse trees for slots 4–13. Slot 4 has 1 low bit and slot 13 has 5, so the sizes double
    // every two slots.
    public final short[][] distSpecial = {
            new short[2], new short[2], new short[4], new short[4], new short[8],
            new short[8], new short[16], new short[16], new short[32], new short[32]};

    // The 4 aligned low bits of distances from slot 14 up.
    public final short[] distAlign = new short[16];

    public LzmaCoderBase(int pb) {
        this.posMask = (1 << pb) - 1;
    }
}
