package com.ixvonix.lib;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Binary range decoder over an input stream. Probabilities are 11-bit counts of a 0 bit, and
 * range is refilled a byte at a time once its top byte is 0.
 */
public final class RangeDecoder {
    private final DataInputStream in;

    public int range = 0xFFFFFFFF;
    public int code;

    /**
     * Reads the five init bytes. The first is always 0 in an intact stream, and the next four
     * are the initial code.
     */
    public RangeDecoder(InputStream in) throws IOException {
        this.in = new DataInputStream(in);
        if (this.in.readUnsignedByte() != 0) {
            throw new DecodeException();
        }
        code = this.in.readInt();
    }

    /**
     * Sets every probability to 1024, an even chance of 0 and 1.
     */
    public static void initProbs(short[] probs) {
        java.util.Arrays.fill(probs, (short) 1024);
    }

    public final void normalize() throws IOException {
        if ((range & 0xFF000000) == 0) {
            range <<= 8;
            code = code << 8 | in.readUnsignedByte();
        }
    }

    /**
     * Decodes one bit with probs[index] and moves that probability 1/32 of the way toward the bit.
     */
    public final int decodeBit(short[] probs, int index) throws IOException {
        normalize();
        int prob = probs[index];
        int bound = (range >>> 11) * prob;
        // code and bound are unsigned, so both are flipped at the sign bit before comparing.
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            probs[index] = (short) (prob + (2048 - prob >>> 5));
            return 0;
        }
        range -= bound;
        code -= bound;
        probs[index] = (short) (prob - (prob >>> 5));
        return 1;
    }

    /**
     * Decodes a bit tree, most significant bit first. probs.length is 2 to the number of bits,
     * and the result runs from 0 to probs.length - 1.
     */
    public final int decodeBitTree(short[] probs) throws IOException {
        int node = 1;
        do {
            node = node << 1 | decodeBit(probs, node);
        } while (node < probs.length);
        return node - probs.length;
    }
}
