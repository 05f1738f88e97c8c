/*
 * Decodes an LZMA range-coded stream into a sliding output window. decode emits literals and
 * matches until the window's write position reaches its read limit, and it reads every bit through
 * the shared RangeDecoder against probability tables held by the base class. The state value and
 * the four recent distances in reps carry context from one symbol to the next and across calls.
 * reset returns both of these, and every probability table, to their starting values.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class LzmaDecoder extends LzmaCoderBase {
    public final SlidingWindow outWindow;
    public final RangeDecoder rangeDecoder;
    public final LiteralDecoder literalDecoder;

    public final LengthDecoder matchLenDecoder = new LengthDecoder(this);

    public final LengthDecoder repLenDecoder = new LengthDecoder(this);


    public LzmaDecoder(SlidingWindow outWindow, RangeDecoder rangeDecoder, int lc, int lp, int pb) {
        super(pb);
        this.outWindow = outWindow;
        this.rangeDecoder = rangeDecoder;
        this.literalDecoder = new LiteralDecoder(this, lc, lp);
        // reset reads literalDecoder and both length decoders, so it must run after literalDecoder
        // is assigned; the length decoders already exist because field initializers run after
        // super(pb) returns and before this body.
        reset();
    }

    public final void reset() {
        // reps holds the four most recent distances, each stored one less than the byte distance.
        // The literal path reads the byte at writePos - rep0 - 1.
        reps[0] = reps[1] = reps[2] = reps[3] = 0;
        state.value = 0;
        for (int i = 0; i < isMatch.length; i++) {
            RangeDecoder.initProbs(isMatch[i]);
        }
        RangeDecoder.initProbs(isRep);
        RangeDecoder.initProbs(isRep0);
        RangeDecoder.initProbs(isRep1);
        RangeDecoder.initProbs(isRep2);
        for (int i = 0; i < isRep0Long.length; i++) {
            RangeDecoder.initProbs(isRep0Long[i]);
        }
        for (int i = 0; i < distSlots.length; i++) {
            RangeDecoder.initProbs(distSlots[i]);
        }
        for (int i = 0; i < distSpecial.length; i++) {
            RangeDecoder.initProbs(distSpecial[i]);
        }
        RangeDecoder.initProbs(distAlign);
        for (int i = 0; i < literalDecoder.subDecoders.length; i++) {
            RangeDecoder.initProbs(literalDecoder.subDecoders[i].probs);
        }
        matchLenDecoder.reset();
        repLenDecoder.reset();
    }

    public final void decode() throws IOException {
        // Finishes a match that the read limit cut short in the previous call before anything new
        // is decoded.
        if (outWindow.pendingCopy > 0) {
            outWindow.copyMatch(outWindow.lastDistance, outWindow.pendingCopy);
        }
        while (outWindow.writePos < outWindow.readLimit) {
            // posState is the low bits of the output position under posMask, and it selects the
            // probability slots for the match flag and for the lengths.
            int posState = outWindow.writePos & posMask;
            if (rangeDecoder.decodeBit(isMatch[state.value], posState) == 0) {
                // literal: the sub-decoder is chosen from the previous byte and the position
                LiteralDecoder literals = literalDecoder;
                SlidingWindow ownerWindow = literals.owner.outWindow;
                int writePos = ownerWindow.writePos;
                // At writePos 0 the previous byte wraps to the last slot of the buffer, capacity -
                // 1.
                int prevIndex = writePos + 0 - 1;
                if (writePos <= 0) {
                    prevIndex += ownerWindow.capacity;
                }
                int prevByte = ownerWindow.buffer[prevIndex] & 0xff;
                int lc = literals.lc;
                // With lc 3, a previous byte of 0xE0 and a masked position of 1, the index is
                // (0xE0 >> 5) + (1 << 3) = 7 + 8 = 15.
                int subIndex = (prevByte >> 8 - lc) + ((writePos & literals.literalPosMask) << lc);
                LiteralSubDecoder sub = literals.subDecoders[subIndex];
                LzmaDecoder subOwner = sub.parent.owner;
                int symbol = 1;
                // State values below 7 occur only after a literal or a reset, so a plain 8-bit
                // tree is used here. symbol starts at 1, reaching 256 means eight bits have been
                // read, and the low eight bits form the byte.
                if (subOwner.state.value < 7) {
                    do {
                        int shifted = symbol << 1;
                        symbol = sub.parent.owner.rangeDecoder.decodeBit(sub.probs, symbol) | shifted;
                    } while (symbol < 256);
                } else {
                    // matched literal: decoding is steered by the byte at distance rep0
                    SlidingWindow matchWindow = subOwner.outWindow;
                    int rep0 = subOwner.reps[0];
                    int matchPos = matchWindow.writePos;
                    int matchIndex = matchPos - rep0 - 1;
                    // The reference byte lies rep0 + 1 bytes back, and the index wraps past the
                    // start of the buffer when rep0 is not below writePos.
                    if (rep0 >= matchPos) {
                        matchIndex += matchWindow.capacity;
                    }
                    int matchByte = matchWindow.buffer[matchIndex] & 0xff;
                    int offset = 256;
                    do {
                        matchByte <<= 1;
                        int matchBit = matchByte & offset;
                        int bit = sub.parent.owner.rangeDecoder.decodeBit(sub.probs, offset + matchBit + symbol);
                        symbol = symbol << 1 | bit;
                        // offset stays 256 only while each decoded bit equals the matching bit of
                        // the reference byte. The first mismatch sets it to 0, and from then on
                        // probabilities are indexed by symbol alone, as in the plain case.
                        offset &= ~matchBit ^ 0 - bit;
                    } while (symbol < 256);
                }
                LzmaDecoder target = sub.parent.owner;
                SlidingWindow targetWindow = target.outWindow;
                byte[] buffer = targetWindow.buffer;
                int putPos = targetWindow.writePos;
                int nextPos = putPos + 1;
                targetWindow.writePos = nextPos;
                buffer[putPos] = (byte) symbol;
                if (targetWindow.filled < nextPos) {
                    targetWindow.filled = nextPos;
                }
                LzmaState targetState = target.state;
                int value = targetState.value;
                int newState = 0;
                // After a literal, states 0 to 3 become 0, states 4 to 9 drop by 3, and states 10
                // and 11 drop by 6; for example 5 becomes 2 and 10 becomes 4.
                if (value > 3) {
                    newState = value <= 9 ? value - 3 : value - 6;
                }
                targetState.value = newState;
            } else {
                int len = 1;
                if (rangeDecoder.decodeBit(isRep, state.value) != 0) {
                    if (rangeDecoder.decodeBit(isRep0, state.value) != 0) {
                        int distance;
                        // The chosen older distance moves to the front and the entries ahead of it
                        // shift back one slot. Picking reps[2] leaves reps[2] = old reps[1],
                        // reps[1] = old reps[0] and reps[0] = the picked distance.
                        if (rangeDecoder.decodeBit(isRep1, state.value) == 0) {
                            distance = reps[1];
                        } else {
                            if (rangeDecoder.decodeBit(isRep2, state.value) == 0) {
                                distance = reps[2];
                            } else {
                                distance = reps[3];
                                reps[3] = reps[2];
                            }
                            reps[2] = reps[1];
                        }
                        reps[1] = reps[0];
                        reps[0] = distance;
                        state.value = state.value < 7 ? 8 : 11;
                        len = repLenDecoder.decode(posState);
                    } else {
                        if (rangeDecoder.decodeBit(isRep0Long[state.value], posState) == 0) {
                            // short rep: a single byte at distance rep0
                            state.value = state.value < 7 ? 9 : 11;
                        } else {
                            state.value = state.value < 7 ? 8 : 11;
                            len = repLenDecoder.decode(posState);
                        }
                    }
                } else {
                    // For a new match the state becomes 7 after a literal state and 10 otherwise,
                    // and the distance history shifts back to free reps[0].
                    state.value = state.value < 7 ? 7 : 10;
                    reps[3] = reps[2];
                    reps[2] = reps[1];
                    reps[1] = reps[0];
                    len = matchLenDecoder.decode(posState);
                    // A length below 6 uses slot table len - 2 and longer lengths share table 3;
                    // length 2 uses table 0 and length 7 uses table 3.
                    int posSlot = rangeDecoder.decodeBitTree(distSlots[len < 6 ? len - 2 : 3]);
                    if (posSlot >= 4) {
                        // Slot 9 has (9 >> 1) - 1 = 3 extra bits and base (1 | 2) << 3 = 24, so it
                        // covers distances 24 to 31.
                        int numDirectBits = (posSlot >> 1) - 1;
                        int base = (posSlot & 1 | 2) << numDirectBits;
                        reps[0] = base;
                        if (posSlot < 14) {
                            // reverse bit tree over the slot's own probabilities
                            short[] probs = distSpecial[posSlot - 4];
                            int bitIndex = 0;
                            int result = 0;
                            int node = 1;
                            while (true) {
                                int bit = rangeDecoder.decodeBit(probs, node);
                                node = node << 1 | bit;
                                result |= bit << bitIndex;
                                // Bits arrive low bit first, and the loop stops once the tree
                                // index reaches the table length, so the size of the table fixes
                                // the number of bits.
                                if (node >= probs.length) {
                                    break;
                                }
                                bitIndex++;
                            }
                            reps[0] = result | base;
                        } else {
                            // direct bits without probabilities, then the aligned low bits
                            RangeDecoder decoder = rangeDecoder;
                            // Slot 14 has 6 extra bits and base 128; 2 of those bits are read here
                            // and shifted left by 4, and distAlign supplies the low 4 bits.
                            int count = numDirectBits - 4;
                            int direct = 0;
                            do {
                                decoder.normalize();
                                int range = decoder.range >>> 1;
                                decoder.range = range;
                                int code = decoder.code;
                                // After range is halved, bit is 1 when code is below range.
                                // Otherwise range is subtracted from code. The bit appended to
                                // direct is the opposite: 1 when code was at or above range.
                                int bit = code - range >>> 31;
                                decoder.code = code - (range & bit - 1);
                                direct = direct << 1 | 1 - bit;
                            } while (--count != 0);
                            reps[0] = direct << 4 | base;
                            int distance = reps[0];
                            int bitIndex = 0;
                            int align = 0;
                            int node = 1;
                            while (true) {
                                int bit = rangeDecoder.decodeBit(distAlign, node);
                                node = node << 1 | bit;
                                align |= bit << bitIndex;
                                if (node >= distAlign.length) {
                                    break;
                                }
                                bitIndex++;
                            }
                            reps[0] = distance | align;
                        }
                    } else {
                        reps[0] = posSlot;
                    }
                }
                outWindow.copyMatch(reps[0], len);
            }
        }

        rangeDecoder.normalize();
    }
}
