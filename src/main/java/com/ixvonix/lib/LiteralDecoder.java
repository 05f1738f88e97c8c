package com.ixvonix.lib;

/**
 * Holds the literal sub-decoders, one per combination of the previous byte's high lc bits and
 * the position's low lp bits. LzmaDecoder does the decoding itself.
 */
public final class LiteralDecoder {
    public final LzmaDecoder owner;
    public final int lc;
    public final int literalPosMask;
    public final LiteralSubDecoder[] subDecoders;

    public LiteralDecoder(LzmaDecoder owner, int lc, int lp) {
        this.owner = owner;
        this.lc = lc;
        this.literalPosMask = (1 << lp) - 1;
        this.subDecoders = new LiteralSubDecoder[1 << lc + lp];
        for (int i = 0; i < subDecoders.length; i++) {
            subDecoders[i] = new LiteralSubDecoder(this);
        }
    }
}
