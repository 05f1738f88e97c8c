/*
 * Copies earlier output forward inside a fixed byte ring. copyMatch checks the distance against
 * how many bytes have been filled, copies up to readLimit, and stores the uncopied remainder in
 * pendingCopy and the distance in lastDistance.
 */
package com.ixvonix.lib;

/**
 * Circular sliding-window buffer: source of back-reference copies for the decoder.
 */
public final class SlidingWindow {

    public final byte[] buffer;
    public final int capacity;

    public int cursor = 0;
    public int writePos = 0;

    public int filled = 0;
    public int readLimit = 0;

    public int pendingCopy = 0;
    public int lastDistance = 0;

    public SlidingWindow(int size) {
        this.capacity = size;
        this.buffer = new byte[size];
    }

    public final void copyMatch(int distance, int length) throws DecodeException {
        // The distance counts back from the byte before writePos, so 0 repeats the last byte
        // written; it must be below filled.
        if (distance < 0 || distance >= filled) {
            throw new DecodeException();
        }

        int room = readLimit - writePos;
        int n = Math.min(room, length);
        pendingCopy = length - n;
        lastDistance = distance;

        // For example, with writePos 2, distance 4 and capacity 8, src is -3 and wraps to 5, so
        // bytes are first copied from the end of the ring.
        int src = (writePos - distance) - 1;
        if (src < 0) {
            src += capacity;
            int tail = Math.min(capacity - src, n);
            System.arraycopy(buffer, src, buffer, writePos, tail);
            writePos += tail;
            n -= tail;
            src = 0;
            if (n == 0) {
                return;
            }
        }

        do {
            // Each chunk is at most writePos - src bytes, so every arraycopy reads only bytes
            // already written. With distance 0 the gap is 1, and each pass doubles the repeated
            // run.
            int part = Math.min(n, writePos - src);
            System.arraycopy(buffer, src, buffer, writePos, part);
            writePos += part;
            n -= part;
        } while (n > 0);

        // filled only ever grows, to the furthest writePos reached, and it bounds the distances
        // accepted later.
        if (filled < writePos) {
            filled = writePos;
        }
    }
}
